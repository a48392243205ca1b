/* Stands in for androidx.compose.foundation.text.TextLayoutResultProxy (R8 name): a the layout result. */
package y;

import androidx.compose.ui.text.TextLayoutResult;

public final class o0_2 {
    public final TextLayoutResult a;

    public o0_2(TextLayoutResult a) {
        this.a = a;
    }
}
