/* Stands in for androidx.compose.foundation.layout.rowMeasurePolicy (R8 name a). */
package t;

public final class S_2 {
    private S_2() {
    }

    public static T_2 a(Object arrangement, Object alignment, compose.recomposer.Composer composer, int changed) {
        return new T_2(arrangement, alignment);
    }
}
