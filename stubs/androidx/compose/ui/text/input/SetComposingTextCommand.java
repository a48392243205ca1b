/* Stands in for androidx.compose.ui.text.input.SetComposingTextCommand. */
package androidx.compose.ui.text.input;

public final class SetComposingTextCommand extends EditCommand {
    public final CommitTextCommand.AnnotatedText annotatedText;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        this.annotatedText = new CommitTextCommand.AnnotatedText(text);
        this.newCursorPosition = newCursorPosition;
    }
}
