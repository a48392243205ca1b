// Stand-in for Compose foundation TextFieldSelectionManager: the text field value, its selection
// and handle state, and selection updates for a drag position.
package app.selection;

public final class ConnectionHandle {
    public R0.w_2 value;
    public y.F_2 handleState = y.F_2.None;
    public M0.L_2 layout;

    public ConnectionHandle(R0.w_2 value, M0.L_2 layout) {
        this.value = value;
        this.layout = layout;
    }

    /** Selection for a drag to newPosition: the offset under x, widened by the adjustment. */
    public static long computeSelection(ConnectionHandle handle, R0.w_2 value, long newPosition, boolean isStartHandle,
            boolean isStartOfSelection, C0.Y0_2 adjustment, boolean isTouchBasedSelection) {
        int length = value.a.b.length();
        int offset = Math.min(Math.max((int) i0.b_2.x(newPosition), 0), length);
        long current = value.b;
        long range;
        if (adjustment != null && adjustment.a != 0 && handle.layout != null) {
            range = handle.layout.i(offset);
        } else if (isStartHandle) {
            range = M0.F_2.b(offset, M0.N_2.end(current));
        } else {
            range = M0.F_2.b(M0.N_2.start(current), offset);
        }
        handle.value = new R0.w_2(value.a, range);
        return range;
    }

    public void setHandleState(y.F_2 state) {
        this.handleState = state;
    }

    public static void restoreSelection(ConnectionHandle handle, M0.N_2 selection) {
        if (selection != null) {
            handle.value = new R0.w_2(handle.value.a, selection.a);
        }
    }
}
