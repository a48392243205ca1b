/* Stands in for androidx.compose.ui.text.MultiParagraph: the line structure of a laid-out text,
 * lines ending at '\n'. */
package androidx.compose.ui.text;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraph {
    /** lineCount */
    public final int lineCount;
    private final int[] starts;
    private final int[] ends;

    public MultiParagraph(String text) {
        List<int[]> lines = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines.add(new int[] {start, i});
                start = i + 1;
            }
        }
        lines.add(new int[] {start, text.length()});
        this.lineCount = lines.size();
        this.starts = new int[lineCount];
        this.ends = new int[lineCount];
        for (int i = 0; i < lineCount; i++) {
            starts[i] = lines.get(i)[0];
            ends[i] = lines.get(i)[1];
        }
    }

    /** getLineForOffset */
    public int getLineForOffset(int offset) {
        for (int i = 0; i < lineCount; i++) {
            if (offset <= ends[i]) {
                return i;
            }
        }
        return lineCount - 1;
    }

    /** getLineStart */
    public int lineStart(int line) {
        return starts[line];
    }

    /** getLineEnd; a visible end leaves out the line break */
    public int getLineEnd(int line, boolean visibleEnd) {
        return ends[line];
    }
}
