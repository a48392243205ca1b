// Stand-in for Compose ui-text SetComposingTextCommand.
package app.text.edit;

public final class SetComposing extends EditCommand {
    public final CommitText.AnnotatedText annotatedText;
    public final int newCursorPosition;

    public SetComposing(String text, int newCursorPosition) {
        this.annotatedText = new CommitText.AnnotatedText(text);
        this.newCursorPosition = newCursorPosition;
    }
}
