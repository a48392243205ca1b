/* Stands in for the companion of androidx.compose.foundation.text.selection.SelectionAdjustment: None, Word,
 * Paragraph. */
package androidx.compose.foundation.text.selection;


public final class SelectionAdjustmentCompanion {
    // The SelectionAdjustment values themselves, so callers of either name meet.
    public static final SelectionAdjustment None = new SelectionAdjustment(0);
    public static final SelectionAdjustment Word = new SelectionAdjustment(1);
    public static final SelectionAdjustment Paragraph = new SelectionAdjustment(2);

    public final int kind;

    private SelectionAdjustmentCompanion(int kind) {
        this.kind = kind;
    }
}
