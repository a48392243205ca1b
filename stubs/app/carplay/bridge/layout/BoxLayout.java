/* Stands in for androidx.compose.foundation.layout.columnMeasurePolicy (col). */
package app.carplay.bridge.layout;


public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasurePolicy col(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        return new MeasurePolicy(compose.host.Policy.COLUMN, arrangement, alignment);
    }
}
