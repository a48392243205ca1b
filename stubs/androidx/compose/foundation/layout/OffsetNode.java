/* Stands in for Compose foundation OffsetNode: the offset to place the content at and whether it
 * mirrors in right-to-left layouts. */
package androidx.compose.foundation.layout;

public final class OffsetNode {
    public final float offsetX;
    public final float offsetY;
    public final boolean rtlAware;

    public OffsetNode(float offsetX, float offsetY, boolean rtlAware) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rtlAware = rtlAware;
    }
}
