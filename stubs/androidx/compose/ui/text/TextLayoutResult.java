/* Stands in for androidx.compose.ui.text.TextLayoutResult over a plain string: the input text
 * (layoutInput.text.text), the line structure (multiParagraph), word boundaries and line starts. */
package androidx.compose.ui.text;

public final class TextLayoutResult {
    /** TextLayoutInput */
    public static final class Input {
        public final Text text;

        public Input(Text text) {
            this.text = text;
        }
    }

    /** AnnotatedString */
    public static final class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public final Input layoutInput;
    public final MultiParagraph multiParagraph;

    public TextLayoutResult(String text) {
        this.layoutInput = new Input(new Text(text));
        this.multiParagraph = new MultiParagraph(text);
    }

    /** getWordBoundary: the run of letters and digits around offset, as a packed TextRange */
    public long getWordBoundary(int offset) {
        String text = layoutInput.text.text;
        int start = Math.min(Math.max(offset, 0), text.length());
        int end = start;
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        return TextRangeKt.TextRange(start, end);
    }

    /** getLineStart */
    public int getLineStart(int line) {
        return multiParagraph.lineStart(line);
    }
}
