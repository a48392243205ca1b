/* Stands in for androidx.compose.foundation.text.TextLayoutResultProxy as the legacy text field state holds it: the layout result. */
package androidx.compose.foundation.text;

import androidx.compose.ui.text.TextLayoutResult;

public final class LegacyTextLayoutResultProxy {
    public final TextLayoutResult value;

    public LegacyTextLayoutResultProxy(TextLayoutResult a) {
        this.value = a;
    }
}
