/*
 * State chosen by kind. Kind 0 wraps a SelectableInfo with its handle side and previous Selection.
 * Kind 1 wraps a TextFieldSelectionManager and uses isStartHandle to record that no update has changed the
 * selection. getCrossing and the kind-0 text cast source to SelectableInfo, while updateSelection
 * and commit cast it to TextFieldSelectionManager. Each method therefore works only on the matching kind
 * and otherwise throws ClassCastException.
 */
package app.selection;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;

/**
 * Layout state of a selection: either a single selectable with its handle side and
 * previous selection, or a pending selection update on a {@link TextFieldSelectionManager}.
 */
public final class SelectionLayout {
    public final int kind;
    public final Object source;
    public boolean isStartHandle;
    public Object lastSelection;

    public SelectionLayout(boolean startHandle, Selection previousSelection, SelectableInfo selectable) {
        this.kind = 0;
        this.isStartHandle = startHandle;
        this.lastSelection = previousSelection;
        this.source = selectable;
    }

    public SelectionLayout(TextFieldSelectionManager manager) {
        this.kind = 1;
        this.source = manager;
        // Starts true. updateSelection clears it once a computed selection differs from
        // lastSelection, and commit acts only while it stays true.
        this.isStartHandle = true;
    }

    public final CrossStatus getCrossing() {
        SelectableInfo info = (SelectableInfo) source;
        int start = info.startOffset;
        int end = info.endOffset;
        // Start 3 with end 8 is NOT_CROSSED, start 8 with end 3 is CROSSED, and equal offsets are
        // COLLAPSED.
        return start < end ? CrossStatus.NOT_CROSSED : start > end ? CrossStatus.CROSSED : CrossStatus.COLLAPSED;
    }

    public final long updateSelection(TextFieldValue value, long newPosition, boolean pressed, SelectionAdjustment adjustment) {
        long newSelection = TextFieldSelectionManager.computeSelection((TextFieldSelectionManager) source, value, newPosition, pressed, false, adjustment, false);
        // Only this line clears the flag, and nothing after construction sets it back, so one
        // differing update disables commit for good.
        if (!TextRange.equalsImpl(newSelection, (TextRange) lastSelection)) {
            isStartHandle = false;
        }
        ((TextFieldSelectionManager) source).setHandleState(TextRange.getCollapsed(newSelection) ? HandleState.Cursor : HandleState.Selection);
        // Before returning, the handle state is set to Cursor when TextRange.getCollapsed reports the result
        // collapsed, and to Selection otherwise.
        return newSelection;
    }

    public final void commit() {
        if (isStartHandle) {
            // Restores lastSelection only when no update has changed the selection. After a
            // differing update, commit does nothing.
            TextFieldSelectionManager.restoreSelection((TextFieldSelectionManager) source, (TextRange) lastSelection);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Only kind 0 gets a descriptive string. Kind 1 falls back to Object.toString.
                return "SingleSelectionLayout(isStartHandle=" + isStartHandle + ", crossed=" + getCrossing() + ", info=\n\t" + ((SelectableInfo) source) + ')';
            default:
                return super.toString();
        }
    }
}
