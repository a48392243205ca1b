/* Stands in for androidx.compose.ui.geometry.Offset: x and y floats packed into one long (x high,
 * y low), boxed or as statics over the packed value. */
package androidx.compose.ui.geometry;

public final class Offset {
    public final long packedValue;

    public Offset(long packed) {
        this.packedValue = packed;
    }

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** equals of two packed offsets */
    public static boolean equalsImpl0(long first, long second) {
        return first == second;
    }

    /** getDistance */
    public static float getDistance(long packed) {
        float x = x(packed);
        float y = y(packed);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** minus */
    public static long minus(long first, long second) {
        return pack(x(first) - x(second), y(first) - y(second));
    }

    /** plus */
    public static long plus(long first, long second) {
        return pack(x(first) + x(second), y(first) + y(second));
    }

    /** times */
    public static long times(long packed, float factor) {
        return pack(x(packed) * factor, y(packed) * factor);
    }

    /** copy($default): mask 1 keeps x and sets y to value, mask 2 keeps y and sets x to value */
    public static long copy(long offset, float value, int mask) {
        if ((mask & 1) != 0) {
            return pack(x(offset), value);
        }
        return pack(value, y(offset));
    }

    /** toString */
    public static String toStringImpl(long packed) {
        return "Offset(" + x(packed) + ", " + y(packed) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Offset && ((Offset) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return toStringImpl(packedValue);
    }
}
