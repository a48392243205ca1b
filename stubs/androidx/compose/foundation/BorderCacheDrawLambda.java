/* Stands in for the Compose foundation border draw lambda over a cached bitmap: bounds, image
 * reference, size and tint. */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Rect;

public final class BorderCacheDrawLambda {
    public final Rect bounds;
    public final Object imageRef;
    public final long size;
    public final Object tint;

    public BorderCacheDrawLambda(Rect bounds, Object imageRef, long size, Object tint) {
        this.bounds = bounds;
        this.imageRef = imageRef;
        this.size = size;
        this.tint = tint;
    }
}
