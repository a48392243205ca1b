/* Stands in for androidx.compose.foundation.text.selection.SelectionAdjustment (R8 name): d None, e Word, f Paragraph. */
package J;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

public final class C_2 {
    // The same SelectionAdjustment values as SelectionAdjustment, so both names meet.
    public static final SelectionAdjustment d = new SelectionAdjustment(0);
    public static final SelectionAdjustment e = new SelectionAdjustment(1);
    public static final SelectionAdjustment f = new SelectionAdjustment(2);

    public final int kind;

    private C_2(int kind) {
        this.kind = kind;
    }
}
