/* Stands in for androidx.compose.ui.graphics Path.addRoundRect (R8 name b). */
package j0;

public final class f_2 {
    private f_2() {
    }

    public static void b(h_2 path, i0.d_2 roundRect) {
        float rx = Float.intBitsToFloat((int) (roundRect.e >> 32));
        float ry = Float.intBitsToFloat((int) roundRect.e);
        path.a.addRoundRect(new android.graphics.RectF(roundRect.a, roundRect.b, roundRect.c, roundRect.d), rx, ry,
                android.graphics.Path.Direction.CCW);
    }
}
