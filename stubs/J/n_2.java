/* Stands in for Compose foundation HandlePositionProvider (R8 name): places a handle popup at the offset the
 * OffsetProvider gives, aligned by the given corner. */
package J;

import androidx.compose.ui.BiasAlignment;

public final class n_2 {
    public final BiasAlignment alignment;
    public final o_2 offsetProvider;

    public n_2(BiasAlignment alignment, o_2 offsetProvider) {
        this.alignment = alignment;
        this.offsetProvider = offsetProvider;
    }

    /** The popup's top-left (packed ints x high, y low) for a popup of the given width in an anchor at anchorX/anchorY. */
    public long position(int anchorX, int anchorY, int popupWidth) {
        long offset = offsetProvider.a();
        int x = anchorX + Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = anchorY + Math.round(Float.intBitsToFloat((int) offset));
        if (alignment.a > 0) {
            x -= popupWidth;
        }
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
