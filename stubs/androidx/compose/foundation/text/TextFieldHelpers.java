// Stand-in for Compose foundation text helpers held in one class:
// getCursorRectInScroller (TextFieldScrollKt), TextFieldCursorHandle (TextFieldSelectionManagerKt),
// findParagraphStart / findParagraphEnd (StringHelpersKt) and ceilToIntPx (TextDelegateKt).
package androidx.compose.foundation.text;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.PlacementScope;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TransformedText;

public final class TextFieldHelpers {
    private TextFieldHelpers() {
    }

    /** getCursorRectInScroller: the stand-in has no text metrics, so the cursor rectangle is the
     * field's start edge, as wide as the caret (one pixel) and as tall as the field. */
    public static Rect getCursorRectInScroller(PlacementScope scope, int cursorOffset, TransformedText text, TextLayoutResult layout, boolean rtl, int fieldHeight) {
        return new Rect(0f, 0f, 1f, fieldHeight);
    }

    /** TextFieldCursorHandle for a legacy text field state: the stand-in's fields are EditTexts,
     * which draw their own selection handles, so nothing is emitted. */
    public static void TextFieldCursorHandle(LegacyTextFieldState state, compose.recomposer.Composer composer, int changed) {
    }

    /** findParagraphStart */
    public static int findParagraphStart(String text, int offset) {
        int i = Math.min(Math.max(offset, 0), text.length());
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /** findParagraphEnd */
    public static int findParagraphEnd(String text, int offset) {
        int i = Math.min(Math.max(offset, 0), text.length());
        while (i < text.length() && text.charAt(i) != '\n') {
            i++;
        }
        return i;
    }

    /** ceilToIntPx */
    public static int ceilToIntPx(float value) {
        return (int) Math.ceil(value);
    }
}
