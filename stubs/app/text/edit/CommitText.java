// Stand-in for Compose ui-text CommitTextCommand: commit text with a new cursor position.
package app.text.edit;

public final class CommitText extends EditCommand {
    /** The committed text (AnnotatedString: its text). */
    public static final class AnnotatedText {
        public final String text;

        public AnnotatedText(String text) {
            this.text = text;
        }
    }

    public final AnnotatedText annotatedText;
    public final int newCursorPosition;

    public CommitText(String text, int newCursorPosition) {
        this.annotatedText = new AnnotatedText(text);
        this.newCursorPosition = newCursorPosition;
    }
}
