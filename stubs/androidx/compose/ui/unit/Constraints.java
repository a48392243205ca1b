/* Stands in for androidx.compose.ui.unit.Constraints statics over a packed long: 16 bits each for
 * minWidth, maxWidth, minHeight, maxHeight (low to high); 0xFFFF in a max means Infinity
 * (Int.MAX_VALUE). */
package androidx.compose.ui.unit;

public final class Constraints {
    private static final int INF = 0xFFFF;

    private Constraints() {
    }

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return (minWidth & 0xFFFFL) | (enc(maxWidth) << 16) | ((minHeight & 0xFFFFL) << 32) | (enc(maxHeight) << 48);
    }

    private static long enc(int max) {
        return max == Integer.MAX_VALUE ? INF : (max & 0xFFFFL);
    }

    private static int dec(long field) {
        return field == INF ? Integer.MAX_VALUE : (int) field;
    }

    /** hasBoundedHeight */
    public static boolean getHasBoundedHeight(long c) {
        return ((c >>> 48) & 0xFFFF) != INF;
    }

    /** maxHeight */
    public static int getMaxHeight(long c) {
        return dec((c >>> 48) & 0xFFFF);
    }

    /** minHeight */
    public static int getMinHeight(long c) {
        return (int) ((c >>> 32) & 0xFFFF);
    }

    /** maxWidth */
    public static int getMaxWidth(long c) {
        return dec((c >>> 16) & 0xFFFF);
    }
}
