/*
 * Takes the range from the layout's getWordBoundary(offset) and clamps each end of it to the line held in
 * valueState. It then returns the anchor for one end. When an end already equals endOffset, the
 * other end is chosen. Otherwise the choice depends on handle side, crossing and where offset
 * falls.
 */
package app.selection;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/// Picks the word boundary on the current line that the anchor should snap to.
public final class SelectionOffsetComputation implements Function0<Object> {
    public final SelectableInfo layout;
    public final int offset;
    public final int endOffset;
    public final SelectionLayout selectionLayout;
    public final Object valueState;

    public SelectionOffsetComputation(SelectableInfo layout, int offset, int endOffset, SelectionLayout selectionLayout, Lazy valueState) {
        this.layout = layout;
        this.offset = offset;
        this.endOffset = endOffset;
        this.selectionLayout = selectionLayout;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        // The line is read from valueState on every call, so the result follows its latest value.
        int currentLine = ((Number) ((Lazy) valueState).getValue()).intValue();
        boolean crossed = selectionLayout.getCrossing() == CrossStatus.CROSSED;
        TextLayoutResult textLayout = (TextLayoutResult) layout.textLayout;
        long wordRange = textLayout.getWordBoundary(offset);
        int collapsedRange = TextRange.Zero;
        // For example, a range of 0x0000000500000009 gives start 5 and end 9.
        int wordStart = (int) (wordRange >> 32);
        MultiParagraph paragraphs = textLayout.multiParagraph;
        int startLine = paragraphs.getLineForOffset(wordStart);
        int lineCount = paragraphs.lineCount;
        // A start lying on another line moves to getLineStart of the current line, or of the last line when
        // the current index is lineCount or more.
        if (startLine != currentLine) {
            if (currentLine >= lineCount) {
                wordStart = textLayout.getLineStart(lineCount - 1);
            } else {
                wordStart = textLayout.getLineStart(currentLine);
            }
        }
        int wordEnd = (int) (4294967295L & wordRange);
        if (paragraphs.getLineForOffset(wordEnd) != currentLine) {
            if (currentLine >= lineCount) {
                wordEnd = paragraphs.getLineEnd(lineCount - 1, false);
            } else {
                wordEnd = paragraphs.getLineEnd(currentLine, false);
            }
        }
        int end = wordEnd;
        int start = wordStart;
        // Start is checked first, so when both ends equal endOffset the end is returned.
        if (start == endOffset) {
            return layout.anchorForOffset(end);
        }
        if (end == endOffset) {
            return layout.anchorForOffset(start);
        }
        // useEnd holds when exactly one of crossed and isStartHandle is true. With start 5, end 9
        // and offset 7, useEnd picks start, because 7 is not past 9. Otherwise it picks end,
        // because 7 is at least 5.
        boolean useEnd = crossed ^ selectionLayout.isStartHandle;
        int chosen = wordStart;
        if (useEnd ? offset > end : offset >= start) {
            chosen = end;
        }
        return layout.anchorForOffset(chosen);
    }
}
