/* Stands in for androidx.compose.ui.unit.Velocity statics over a packed value: getX, getY. */
package androidx.compose.ui.unit;

public final class Velocity {
    private Velocity() {
    }

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
