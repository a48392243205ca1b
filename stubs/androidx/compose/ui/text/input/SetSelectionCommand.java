/* Stands in for androidx.compose.ui.text.input.SetSelectionCommand. */
package androidx.compose.ui.text.input;

public final class SetSelectionCommand extends EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "SetSelectionCommand(start=" + start + ", end=" + end + ')';
    }
}
