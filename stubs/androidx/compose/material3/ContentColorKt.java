/* Stands in for androidx.compose.material3.ContentColorKt: LocalContentColor. */
package androidx.compose.material3;

import androidx.compose.ui.graphics.Color;


public final class ContentColorKt {
    public static final compose.host.Local LocalContentColor = new compose.host.Local(new Color(compose.host.Ui.DEFAULT_TEXT_COLOR));

    private ContentColorKt() {
    }
}
