// Stand-in for Compose ui-text DeleteSurroundingTextInCodePointsCommand.
package app.text.edit;

public final class ReplaceEdit extends EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public ReplaceEdit(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    @Override
    public String toString() {
        return "DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=" + lengthBeforeCursor + ", lengthAfterCursor=" + lengthAfterCursor + ')';
    }
}
