/* Stands in for androidx.compose.foundation.text.LegacyTextFieldState (R8 name). */
package J;

public class n0_2 {
    /** The text layout result holder (d() = the layout, or null before the first layout). */
    public Layout d;
    public boolean hasFocus;
    public R0.w_2 value = new R0.w_2(new M0.L_2.Text(""), 0L);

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
    public R0.w_2 n() {
        return value;
    }

    /** TextLayoutResultProxy. */
    public static class Layout {
        public Object layout;
        /** The layout coordinates of the field, once placed. */
        public z0.s_2 coordinates;

        public z0.s_2 c() {
            return coordinates;
        }

        public Object d() {
            return layout;
        }
    }
}
