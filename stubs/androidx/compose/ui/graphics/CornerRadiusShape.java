/* Stands in for androidx.compose.ui.graphics.Shape as a rounded-corner shape with a corner radius
 * in pixels: createOutline for a size. */
package androidx.compose.ui.graphics;

import androidx.compose.ui.draw.RecordingCacheDrawScope;
import androidx.compose.ui.unit.LayoutDirection;

public final class CornerRadiusShape {
    public final float cornerRadiusPx;

    public CornerRadiusShape(float cornerRadiusPx) {
        this.cornerRadiusPx = cornerRadiusPx;
    }

    public CornerRadiusOutline createOutline(long size, LayoutDirection direction, RecordingCacheDrawScope density) {
        float w = Float.intBitsToFloat((int) (size >> 32));
        float h = Float.intBitsToFloat((int) size);
        return new CornerRadiusOutline(0f, 0f, w, h, Math.min(cornerRadiusPx, Math.min(w, h) / 2f));
    }
}
