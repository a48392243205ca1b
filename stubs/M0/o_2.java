// Stand-in for Compose ui-text MultiParagraph: the line structure of a laid-out text, lines ending
// at '\n'.
package M0;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    /** lineCount */
    public final int f;
    private final int[] starts;
    private final int[] ends;

    public o_2(String text) {
        List<int[]> lines = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines.add(new int[] {start, i});
                start = i + 1;
            }
        }
        lines.add(new int[] {start, text.length()});
        this.f = lines.size();
        this.starts = new int[f];
        this.ends = new int[f];
        for (int i = 0; i < f; i++) {
            starts[i] = lines.get(i)[0];
            ends[i] = lines.get(i)[1];
        }
    }

    /** getLineForOffset */
    public int d(int offset) {
        for (int i = 0; i < f; i++) {
            if (offset <= ends[i]) {
                return i;
            }
        }
        return f - 1;
    }

    /** getLineStart */
    public int lineStart(int line) {
        return starts[line];
    }

    /** getLineEnd; a visible end leaves out the line break */
    public int c(int line, boolean visibleEnd) {
        return ends[line];
    }
}
