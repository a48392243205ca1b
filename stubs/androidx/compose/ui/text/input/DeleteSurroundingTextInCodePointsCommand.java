/* Stands in for androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand. */
package androidx.compose.ui.text.input;

public final class DeleteSurroundingTextInCodePointsCommand extends EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    /**
     * Negative lengths are accepted here, while Compose rejects them with
     * IllegalArgumentException.
     */
    public DeleteSurroundingTextInCodePointsCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    @Override
    public String toString() {
        return "DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=" + lengthBeforeCursor + ", lengthAfterCursor=" + lengthAfterCursor + ')';
    }
}
