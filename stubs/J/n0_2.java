/* Stands in for androidx.compose.foundation.text.LegacyTextFieldState (R8 name). */
package J;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

public class n0_2 {
    /** The text layout result holder (d() = the layout, or null before the first layout). */
    public Layout d;
    public boolean hasFocus;
    public TextFieldValue value = new TextFieldValue(new TextLayoutResult.Text(""), 0L);

    /** The floating toolbar shown for the selection, or null; hidden before a new selection. */
    public Object l;
    /** previousRawDragOffset (-1 = none) and the drag start position (packed floats) */
    public int t = -1;
    public long o;
    public boolean selectionMode;

    public n0_2() {
    }

    /** enterSelectionMode */
    public void h(boolean showToolbar) {
        selectionMode = true;
    }

    /** The handle position (packed floats): the drag start; resolveParent does not move it here. */
    public long l(boolean resolveParent) {
        return o;
    }

    /** hasFocus */
    public boolean k() {
        return hasFocus;
    }

    /** The field value. */
    public TextFieldValue n() {
        return value;
    }

    /** TextLayoutResultProxy. */
    public static class Layout {
        public Object layout;
        /** The layout coordinates of the field, once placed. */
        public LayoutCoordinates coordinates;

        public LayoutCoordinates c() {
            return coordinates;
        }

        public Object d() {
            return layout;
        }
    }
}
