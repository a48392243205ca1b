/* Stands in for androidx.compose.ui.geometry RoundRect.isSimple. */
package androidx.compose.ui.geometry;

public final class RoundRectKt {
    private RoundRectKt() {
    }

    public static boolean isSimple(i0.d_2 roundRect) {
        return roundRect.e == roundRect.f && roundRect.f == roundRect.g && roundRect.g == roundRect.h
                && (int) (roundRect.e >> 32) == (int) roundRect.e;
    }
}
