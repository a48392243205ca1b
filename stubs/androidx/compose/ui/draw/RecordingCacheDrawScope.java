/* Stands in for androidx.compose.ui.draw.CacheDrawScope as the drawBehind path uses it: the size
 * and layout direction (params) of the node being drawn; onDrawBehind keeps the block to draw
 * with (CacheDrawScope is the one onDrawWithContent uses). */
package androidx.compose.ui.draw;

import androidx.compose.ui.unit.LayoutDirection;

public final class RecordingCacheDrawScope {
    /** The draw parameters. */
    public static final class Params {
        private final long size;
        private final LayoutDirection direction;

        public Params(long size, LayoutDirection direction) {
            this.size = size;
            this.direction = direction;
        }

        public long getSize() {
            return size;
        }

        public LayoutDirection getLayoutDirection() {
            return direction;
        }
    }

    public final Params params;
    public DrawResult result;

    public RecordingCacheDrawScope(long size, LayoutDirection direction) {
        this.params = new Params(size, direction);
    }

    /** onDrawBehind */
    public Object onDrawBehind(DrawResult op) {
        this.result = op;
        return op;
    }
}
