/* Stands in for androidx.compose.foundation.text.LegacyTextFieldState: layout result, focus, value and the
 * selection-drag state. */
package androidx.compose.foundation.text;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

public class LegacyTextFieldState {
    /** The text layout result holder (getValue() = the layout, or null before the first layout). */
    public Layout layoutResult;
    public boolean hasFocus;
    public TextFieldValue value = new TextFieldValue(new TextLayoutResult.Text(""), 0L);

    /** The floating toolbar shown for the selection, or null; hidden before a new selection. */
    public Object floatingToolbar;
    /** previousRawDragOffset (-1 = none) and the drag start position (packed floats) */
    public int previousRawDragOffset = -1;
    public long dragBeginPosition;
    public boolean selectionMode;

    public LegacyTextFieldState() {
    }

    /** enterSelectionMode */
    public void enterSelectionMode(boolean showToolbar) {
        selectionMode = true;
    }

    /** The handle position (packed floats): the drag start; resolveParent does not move it here. */
    public long getHandlePosition(boolean resolveParent) {
        return dragBeginPosition;
    }

    /** hasFocus */
    public boolean getHasFocus() {
        return hasFocus;
    }

    /** The field value. */
    public TextFieldValue getValue() {
        return value;
    }

    /** TextLayoutResultProxy. */
    public static class Layout {
        public Object value;
        /** The layout coordinates of the field, once placed. */
        public LayoutCoordinates innerTextFieldCoordinates;

        public LayoutCoordinates getInnerTextFieldCoordinates() {
            return innerTextFieldCoordinates;
        }

        public Object getValue() {
            return value;
        }
    }
}
