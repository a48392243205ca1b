/* Stands in for androidx.compose.ui.unit.IntOffset (packedValue = x << 32 | y). */
package androidx.compose.ui.unit;

public final class IntOffset {
    public final long packedValue;

    public IntOffset(long packed) {
        this.packedValue = packed;
    }
}
