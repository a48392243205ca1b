/* Stands in for ScrollableNode's semantics scrollBy block: scrolls the node by (dx, dy). */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

public final class ScrollBySemanticsBlock implements Function2<Object, Object, Object> {
    public final ScrollableNode node;
    public final float dx;
    public final float dy;

    public ScrollBySemanticsBlock(ScrollableNode node, float dx, float dy, Object continuation) {
        this.node = node;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return node.scrollBy.invoke(dx, dy);
    }
}
