/* Stands in for androidx.compose.foundation.layout.rowMeasurePolicy (misplaced in BoxKt). */
package layout;

public final class BoxKt {
    private BoxKt() {
    }

    public static RowMeasure rowMeasurePolicy(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        return new RowMeasure(arrangement, alignment);
    }
}
