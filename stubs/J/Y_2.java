/* Stands in for the mouse selection observer of a legacy text field (R8 name): d = its state, c = updateSelection. */
package J;

public class Y_2 {
    public Object d;
    public long lastSelection;

    public Y_2(Object state) {
        this.d = state;
    }

    public long c(R0.w_2 value, long position, boolean isStartOfSelection, C_2 adjustment) {
        lastSelection = position;
        return position;
    }
}
