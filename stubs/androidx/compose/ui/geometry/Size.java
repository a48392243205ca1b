/* Stands in for androidx.compose.ui.geometry.Size statics over a packed size: getMinDimension. */
package androidx.compose.ui.geometry;

public final class Size {
    private Size() {
    }

    public static float getMinDimension(long size) {
        return Math.min(Math.abs(Float.intBitsToFloat((int) (size >> 32))), Math.abs(Float.intBitsToFloat((int) size)));
    }
}
