/* Stands in for androidx.compose.foundation.layout.RowKt: rowMeasurePolicy. */
package androidx.compose.foundation.layout;

public final class RowKt {
    private RowKt() {
    }

    public static RowMeasurePolicy rowMeasurePolicy(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        // Builds a new policy on every call and ignores composer, unlike Compose, which remembers
        // it.
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
