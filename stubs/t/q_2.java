/* Stands in for androidx.compose.foundation.layout.columnMeasurePolicy (R8 name a). */
package t;

public final class q_2 {
    private q_2() {
    }

    public static s_2 a(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        return new s_2(arrangement, alignment);
    }
}
