// Stand-in for Compose ui-text TextRange: start in the high 32 bits, end in the low 32 bits.
package M0;

public final class N_2 {
    /** TextRange.Zero, packed */
    public static int c = 0;

    public final long a;

    public N_2(long packed) {
        this.a = packed;
    }

    public static int start(long packed) {
        return (int) (packed >> 32);
    }

    public static int end(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    /** equals of a packed range and a boxed one */
    public static boolean a(long packed, Object other) {
        return other instanceof N_2 && ((N_2) other).a == packed;
    }

    /** collapsed */
    public static boolean c(long packed) {
        return start(packed) == end(packed);
    }

    /** max */
    public static int e(long packed) {
        return Math.max(start(packed), end(packed));
    }

    /** min */
    public static int f(long packed) {
        return Math.min(start(packed), end(packed));
    }

    @Override
    public boolean equals(Object other) {
        return a(a, other);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return "TextRange(" + start(a) + ", " + end(a) + ")";
    }
}
