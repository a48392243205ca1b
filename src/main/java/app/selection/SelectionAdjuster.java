/*
 * Selection adjustment that picks a range by kind. Kind 0 builds the range from two TextFieldHelpers boundary
 * helpers over the raw text, and any other kind uses the layout's getWordBoundary(offset). The
 * SelectionAdjustment constants are separate adjustment objects, not instances of this class.
 */
package app.selection;

import androidx.compose.foundation.text.TextFieldHelpers;
import androidx.compose.foundation.text.selection.BoundaryFunction;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRangeKt;

public final class SelectionAdjuster implements BoundaryFunction {
    public static final SelectionAdjuster START_ADJUSTER = new SelectionAdjuster(0);
    public static final SelectionAdjuster END_ADJUSTER = new SelectionAdjuster(1);
    public static final SelectionAdjustment WORD_START_ADJUSTER = new SelectionAdjustment(1);
    public static final SelectionAdjustment WORD_END_ADJUSTER = new SelectionAdjustment(2);
    public static final SelectionAdjustment LINE_START_ADJUSTER = new SelectionAdjustment(3);
    public static final SelectionAdjustment LINE_END_ADJUSTER = new SelectionAdjustment(4);

    public final int kind;

    public SelectionAdjuster(int kind) {
        this.kind = kind;
    }

    @Override
    public long getBoundary(SelectableInfo selectable, int offset) {
        switch (kind) {
            case 0: {
                // Reads the raw text through the layout's layoutInput.text.text. TextRangeKt.TextRange packs the two
                // computed boundaries into one long.
                String text = ((TextLayoutResult) selectable.textLayout).layoutInput.text.text;
                return TextRangeKt.TextRange(TextFieldHelpers.findParagraphStart(text, offset), TextFieldHelpers.findParagraphEnd(text, offset));
            }
            default:
                // SelectionOffsetComputation reads this long with the start in the high 32 bits
                // and the end in the low 32 bits.
                return ((TextLayoutResult) selectable.textLayout).getWordBoundary(offset);
        }
    }
}
