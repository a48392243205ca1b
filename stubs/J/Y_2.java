/* Stands in for the mouse selection observer of a legacy text field (R8 name): d = its state, c = updateSelection. */
package J;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.text.input.TextFieldValue;

public class Y_2 {
    public Object d;
    public long lastSelection;
    /** true while a multi-click selection is held, with c its starting range */
    public boolean b;
    public Object c;

    public Y_2(Object state) {
        this.d = state;
    }

    public long c(TextFieldValue value, long position, boolean isStartOfSelection, SelectionAdjustment adjustment) {
        lastSelection = position;
        return position;
    }

    /** onDragDone: ends the held selection. */
    public void b() {
        b = false;
        c = null;
    }
}
