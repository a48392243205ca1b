/* Stands in for androidx.compose.ui.unit Velocity/Offset unpacking (R8-renamed): b = x, c = y of a packed value. */
package Y0;

public final class q_2 {
    private q_2() {
    }

    public static float b(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
