/* Stands in for the Compose foundation TextFieldSelectionManager: the text field value, its
 * selection and handle state, and selection updates for a drag position. */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

public final class TextFieldSelectionManager {
    public TextFieldValue value;
    public HandleState handleState = HandleState.None;
    public TextLayoutResult layout;

    public TextFieldSelectionManager(TextFieldValue value, TextLayoutResult layout) {
        this.value = value;
        this.layout = layout;
    }

    /** Selection for a drag to newPosition: the offset under x, widened by the adjustment. */
    public static long computeSelection(TextFieldSelectionManager handle, TextFieldValue value, long newPosition, boolean isStartHandle,
            boolean isStartOfSelection, SelectionAdjustment adjustment, boolean isTouchBasedSelection) {
        int length = value.annotatedString.text.length();
        // The x coordinate is used directly as the character offset, clamped to the text length;
        // Compose's manager maps the position through the text layout instead.
        int offset = Math.min(Math.max((int) Offset.x(newPosition), 0), length);
        long current = value.selection;
        long range;
        // Any adjustment but None, Paragraph included, selects a word here, while Compose widens
        // Paragraph to the whole paragraph.
        if (adjustment != null && adjustment.id != 0 && handle.layout != null) {
            range = handle.layout.getWordBoundary(offset);
        } else if (isStartHandle) {
            range = TextRangeKt.TextRange(offset, TextRange.end(current));
        } else {
            range = TextRangeKt.TextRange(TextRange.start(current), offset);
        }
        handle.value = new TextFieldValue(value.annotatedString, range);
        return range;
    }

    public void setHandleState(HandleState state) {
        this.handleState = state;
    }

    public static void restoreSelection(TextFieldSelectionManager handle, TextRange selection) {
        if (selection != null) {
            handle.value = new TextFieldValue(handle.value.annotatedString, selection.packedValue);
        }
    }
}
