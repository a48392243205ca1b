// Stand-in for Compose ui-text SetSelectionCommand.
package app.text.edit;

public final class Packet extends EditCommand {
    public final int start;
    public final int end;

    public Packet(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "SetSelectionCommand(start=" + start + ", end=" + end + ')';
    }
}
