/* Stands in for androidx.compose.ui.text.TextRange: start in the high 32 bits, end in the low 32
 * bits, boxed or as statics over the packed value. */
package androidx.compose.ui.text;

public final class TextRange {
    /** TextRange.Zero, packed */
    public static int Zero = 0;

    public final long packedValue;

    public TextRange(long packed) {
        this.packedValue = packed;
    }

    public static int start(long packed) {
        return (int) (packed >> 32);
    }

    public static int end(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    /** equals of a packed range and a boxed one */
    public static boolean equalsImpl(long packed, Object other) {
        return other instanceof TextRange && ((TextRange) other).packedValue == packed;
    }

    /** collapsed */
    public static boolean getCollapsed(long packed) {
        return start(packed) == end(packed);
    }

    /** max */
    public static int getMax(long packed) {
        return Math.max(start(packed), end(packed));
    }

    /** min */
    public static int getMin(long packed) {
        return Math.min(start(packed), end(packed));
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(packedValue, other);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return "TextRange(" + start(packedValue) + ", " + end(packedValue) + ")";
    }
}
