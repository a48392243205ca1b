// Stand-in for Compose ui-text TextLayoutResult over a plain string: the input text (a.a.b), the
// line structure (b), word boundaries (i) and line starts (f).
package M0;

public final class L_2 {
    /** TextLayoutInput */
    public static final class Input {
        public final Text a;

        public Input(Text text) {
            this.a = text;
        }
    }

    /** AnnotatedString */
    public static final class Text {
        public final String b;

        public Text(String text) {
            this.b = text;
        }

        @Override
        public String toString() {
            return b;
        }
    }

    public final Input a;
    public final o_2 b;

    public L_2(String text) {
        this.a = new Input(new Text(text));
        this.b = new o_2(text);
    }

    /** getWordBoundary: the run of letters and digits around offset, as a packed TextRange */
    public long i(int offset) {
        String text = a.a.b;
        int start = Math.min(Math.max(offset, 0), text.length());
        int end = start;
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        return F_2.b(start, end);
    }

    /** getLineStart */
    public int f(int line) {
        return b.lineStart(line);
    }
}
