/* Stands in for androidx.compose.ui.draw.CacheDrawScope: the density, the cache params and
 * onDrawWithContent. */
package androidx.compose.ui.draw;

import androidx.compose.ui.graphics.drawscope.DrawTransform;
import androidx.compose.ui.unit.LayoutDirection;

public class CacheDrawScope {
    public final Params cacheParams;
    public final float density;

    public CacheDrawScope(Params a, float density) {
        this.cacheParams = a;
        this.density = density;
    }

    public float getDensity() {
        return density;
    }

    /**
     * The block is ignored here, while the library wraps it in a DrawResult, which it keeps and
     * returns.
     */
    public DrawTransform onDrawWithContent(Object block) {
        return new DrawTransform();
    }

    /** BuildDrawCacheParams: size, layout direction, createOutline for the node's shape. */
    public static class Params {
        public final long size;
        public final LayoutDirection layoutDirection;

        public Params(long size, LayoutDirection layoutDirection) {
            this.size = size;
            this.layoutDirection = layoutDirection;
        }

        public long getSize() {
            return size;
        }

        public LayoutDirection getLayoutDirection() {
            return layoutDirection;
        }

        public Object createOutline(long size, LayoutDirection layoutDirection, Object density) {
            return null;
        }
    }
}
