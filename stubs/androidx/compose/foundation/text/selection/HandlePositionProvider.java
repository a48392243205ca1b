/* Stands in for Compose foundation HandlePositionProvider: places a handle popup at the offset the
 * OffsetProvider gives, aligned by the given corner. */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.BiasAlignment;

public final class HandlePositionProvider {
    public final BiasAlignment alignment;
    public final OffsetProvider offsetProvider;

    public HandlePositionProvider(BiasAlignment alignment, OffsetProvider offsetProvider) {
        this.alignment = alignment;
        this.offsetProvider = offsetProvider;
    }

    /** The popup's top-left (packed ints x high, y low) for a popup of the given width in an anchor at anchorX/anchorY. */
    public long position(int anchorX, int anchorY, int popupWidth) {
        long offset = offsetProvider.provide();
        int x = anchorX + Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = anchorY + Math.round(Float.intBitsToFloat((int) offset));
        if (alignment.a > 0) {
            x -= popupWidth;
        }
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
