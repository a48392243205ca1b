// Stand-in for Compose foundation SelectableInfo: one selectable text with its selection offsets.
package app.selection;

public final class SelectableInfo {
    public final long selectableId;
    public final Object textLayout;
    public final int startOffset;
    public final int endOffset;

    public SelectableInfo(long selectableId, M0.L_2 textLayout, int startOffset, int endOffset) {
        this.selectableId = selectableId;
        this.textLayout = textLayout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /** The anchor at offset: its direction, the offset and this selectable's id. */
    public Object anchorForOffset(int offset) {
        return new kotlin.Triple<>(X0.j_2.Ltr, offset, selectableId);
    }

    @Override
    public String toString() {
        return "SelectableInfo(id=" + selectableId + ", range=(" + startOffset + "-" + endOffset + "), text=\""
                + ((M0.L_2) textLayout).a.a.b + "\")";
    }
}
