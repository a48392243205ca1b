/* Stands in for androidx.compose.foundation.layout.rowMeasurePolicy (row). */
package app.carplay.bridge.layout;


public final class RowLayout {
    private RowLayout() {
    }

    public static RowMeasurePolicy row(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
