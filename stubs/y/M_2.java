// Stand-in for Compose foundation text helpers (paragraph boundaries, pixel rounding).
package y;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.PlacementScope;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TransformedText;

public final class M_2 {
    private M_2() {
    }

    /** getCursorRectInScroller: the stand-in has no text metrics, so the cursor rectangle is the
     * field's start edge, as wide as the caret (one pixel) and as tall as the field. */
    public static Rect h(PlacementScope scope, int cursorOffset, TransformedText text, TextLayoutResult layout, boolean rtl, int fieldHeight) {
        return new Rect(0f, 0f, 1f, fieldHeight);
    }

    /** TextFieldSelectionHandles / cursor for a legacy text field state: the stand-in's fields are EditTexts,
     * which draw their own selection handles, so nothing is emitted. */
    public static void g(J.n0_2 state, compose.recomposer.Composer composer, int changed) {
    }

    /** findParagraphStart */
    public static int n(String text, int offset) {
        int i = Math.min(Math.max(offset, 0), text.length());
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /** findParagraphEnd */
    public static int m(String text, int offset) {
        int i = Math.min(Math.max(offset, 0), text.length());
        while (i < text.length() && text.charAt(i) != '\n') {
            i++;
        }
        return i;
    }

    /** ceilToIntPx */
    public static int j(float value) {
        return (int) Math.ceil(value);
    }
}
