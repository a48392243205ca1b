/* Stands in for androidx.compose.foundation.layout.columnMeasurePolicy. */
package layout;

public final class ColumnKt {
    private ColumnKt() {
    }

    public static ColumnMeasure columnMeasurePolicy(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        return new ColumnMeasure(arrangement, alignment);
    }
}
