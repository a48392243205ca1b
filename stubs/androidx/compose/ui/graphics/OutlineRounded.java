/* Stands in for androidx.compose.ui.graphics.Outline.Rounded (its round rect). */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.RoundRect;

public final class OutlineRounded {
    public final RoundRect roundRect;

    public OutlineRounded(RoundRect c) {
        this.roundRect = c;
    }
}
