/* Stands in for androidx.compose.ui.unit.IntSizeKt: IntSize.toSize. */
package androidx.compose.ui.unit;

public final class IntSizeKt {
    private IntSizeKt() {
    }

    public static long toSize(long intSize) {
        float w = (int) (intSize >> 32);
        float h = (int) intSize;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }
}
