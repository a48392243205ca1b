/* Stands in for androidx.compose.ui.text.input.SetComposingRegionCommand. */
package androidx.compose.ui.text.input;

public final class SetComposingRegionCommand extends EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "SetComposingRegionCommand(start=" + start + ", end=" + end + ')';
    }
}
