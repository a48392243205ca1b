/* Stands in for androidx.compose.ui.unit IntSize / Size conversions (R8 name): S = IntSize.toSize. */
package H2;

public final class g_2 {
    private g_2() {
    }

    public static long S(long intSize) {
        float w = (int) (intSize >> 32);
        float h = (int) intSize;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }
}
