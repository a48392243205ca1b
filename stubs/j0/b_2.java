/* Stands in for androidx.compose.ui.graphics.nativeCanvas (R8 name a). */
package j0;

public final class b_2 {
    private b_2() {
    }

    public static android.graphics.Canvas a(Object canvas) {
        if (canvas instanceof a_2) {
            return ((a_2) canvas).canvas;
        }
        return (android.graphics.Canvas) canvas;
    }
}
