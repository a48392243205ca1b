/* Stands in for androidx.compose.ui.geometry RoundRect.isSimple. */
package androidx.compose.ui.geometry;

public final class RoundRectKt {
    private RoundRectKt() {
    }

    public static boolean isSimple(RoundRect roundRect) {
        // Compares radius bits, so -0 and 0 differ.
        return roundRect.topLeftCornerRadius == roundRect.topRightCornerRadius && roundRect.topRightCornerRadius == roundRect.bottomRightCornerRadius && roundRect.bottomRightCornerRadius == roundRect.bottomLeftCornerRadius
                && (int) (roundRect.topLeftCornerRadius >> 32) == (int) roundRect.topLeftCornerRadius;
    }
}
