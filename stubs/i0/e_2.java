/* Stands in for androidx.compose.ui.geometry.Size statics (R8 name): b = minDimension. */
package i0;

public final class e_2 {
    private e_2() {
    }

    public static float b(long size) {
        return Math.min(Math.abs(Float.intBitsToFloat((int) (size >> 32))), Math.abs(Float.intBitsToFloat((int) size)));
    }
}
