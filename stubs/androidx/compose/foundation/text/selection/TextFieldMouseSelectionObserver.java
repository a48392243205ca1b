/* Stands in for the mouse selection observer of a legacy text field: state, updateSelection, onDragDone. */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.text.input.TextFieldValue;

public class TextFieldMouseSelectionObserver {
    public Object state;
    public long lastSelection;
    /** true while a multi-click selection is held, with multiClickRange its starting range */
    public boolean multiClickActive;
    public Object multiClickRange;

    public TextFieldMouseSelectionObserver(Object state) {
        this.state = state;
    }

    public long updateSelection(TextFieldValue value, long position, boolean isStartOfSelection, SelectionAdjustment adjustment) {
        lastSelection = position;
        return position;
    }

    /** onDragDone: ends the held selection. */
    public void onDragDone() {
        multiClickActive = false;
        multiClickRange = null;
    }
}
