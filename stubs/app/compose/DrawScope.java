// Stand-in for Compose ui CacheDrawScope: the size and layout direction (params) of the node being
// drawn; onDraw keeps the block to draw with.
package app.compose;

public final class DrawScope {
    /** The draw parameters. */
    public static final class Params {
        private final long size;
        private final app.compose.unit.LayoutDirection direction;

        public Params(long size, app.compose.unit.LayoutDirection direction) {
            this.size = size;
            this.direction = direction;
        }

        public long getSize() {
            return size;
        }

        public app.compose.unit.LayoutDirection getLayoutDirection() {
            return direction;
        }
    }

    public final Params params;
    public app.draw.DrawOp result;

    public DrawScope(long size, app.compose.unit.LayoutDirection direction) {
        this.params = new Params(size, direction);
    }

    /** onDrawBehind */
    public Object onDraw(app.draw.DrawOp op) {
        this.result = op;
        return op;
    }
}
