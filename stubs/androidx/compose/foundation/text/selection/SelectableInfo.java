/* Stands in for the Compose foundation SelectableInfo: one selectable text with its selection
 * offsets. */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class SelectableInfo {
    public final long selectableId;
    public final Object textLayout;
    public final int startOffset;
    public final int endOffset;

    public SelectableInfo(long selectableId, TextLayoutResult textLayout, int startOffset, int endOffset) {
        this.selectableId = selectableId;
        this.textLayout = textLayout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /** The anchor at offset: its direction, the offset and this selectable's id. */
    public Object anchorForOffset(int offset) {
        return new kotlin.Triple<>(ResolvedTextDirection.Ltr, offset, selectableId);
    }

    @Override
    public String toString() {
        return "SelectableInfo(id=" + selectableId + ", range=(" + startOffset + "-" + endOffset + "), text=\""
                + ((TextLayoutResult) textLayout).layoutInput.text.text + "\")";
    }
}
