// Stand-in for Compose ui-text SetComposingRegionCommand.
package app.text.edit;

public final class Composition extends EditCommand {
    public final int start;
    public final int end;

    public Composition(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "SetComposingRegionCommand(start=" + start + ", end=" + end + ')';
    }
}
