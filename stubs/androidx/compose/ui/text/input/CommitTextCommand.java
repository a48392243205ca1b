/* Stands in for androidx.compose.ui.text.input.CommitTextCommand: commit text with a new cursor
 * position. */
package androidx.compose.ui.text.input;

public final class CommitTextCommand extends EditCommand {
    /** The committed text (AnnotatedString: its text). */
    public static final class AnnotatedText {
        public final String text;

        public AnnotatedText(String text) {
            this.text = text;
        }
    }

    public final AnnotatedText annotatedText;
    public final int newCursorPosition;

    public CommitTextCommand(String text, int newCursorPosition) {
        this.annotatedText = new AnnotatedText(text);
        this.newCursorPosition = newCursorPosition;
    }
}
