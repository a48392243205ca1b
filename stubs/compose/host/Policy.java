/* Part of the Jetpack Compose stand-in: a Row / Column / Box measure policy (arrangement and alignment), the base
 * of every MeasurePolicy name (RowMeasurePolicy, ColumnMeasurePolicy, BoxKt.BoxMeasurePolicy). */
package compose.host;

public class Policy {
    public static final int ROW = 0, COLUMN = 1, BOX = 2;

    public final int kind;
    public final Arr arrangement;
    public final Align alignment;

    public Policy(int kind, Object arrangement, Object alignment) {
        this.kind = kind;
        this.arrangement = arrangement instanceof Arr ? (Arr) arrangement : Arr.START;
        this.alignment = alignment instanceof Align ? (Align) alignment : null;
    }
}
