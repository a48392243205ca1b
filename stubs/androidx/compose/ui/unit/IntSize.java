/* Stands in for androidx.compose.ui.unit.IntSize (packedValue = width << 32 | height). */
package androidx.compose.ui.unit;

public final class IntSize {
    public final long packedValue;

    public IntSize(long packed) {
        this.packedValue = packed;
    }
}
