// Stand-in for Compose ui geometry Offset helpers on packed offsets: copy($default) and times.
package app.geometry;

public final class Point {
    private Point() {
    }

    /** copy: mask 1 keeps x and sets y to value, mask 2 keeps y and sets x to value */
    public static long copy(long offset, float value, int mask) {
        if ((mask & 1) != 0) {
            return i0.b_2.pack(i0.b_2.x(offset), value);
        }
        return i0.b_2.pack(value, i0.b_2.y(offset));
    }

    public static long times(long offset, float factor) {
        return i0.b_2.f(offset, factor);
    }
}
