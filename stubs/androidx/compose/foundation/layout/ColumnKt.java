/* Stands in for androidx.compose.foundation.layout.ColumnKt: columnMeasurePolicy. */
package androidx.compose.foundation.layout;

public final class ColumnKt {
    private ColumnKt() {
    }

    public static ColumnMeasurePolicy columnMeasurePolicy(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        // Builds a new policy on every call and ignores composer, unlike Compose, which remembers
        // it.
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
