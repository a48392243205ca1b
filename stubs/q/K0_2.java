/* Stands in for the ScrollableNode semantics scrollBy block (R8 name): scrolls the node by (dx, dy). */
package q;

import kotlin.jvm.functions.Function2;

public final class K0_2 implements Function2<Object, Object, Object> {
    public final M0_2 node;
    public final float dx;
    public final float dy;

    public K0_2(M0_2 node, float dx, float dy, Object continuation) {
        this.node = node;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return node.scrollBy.invoke(dx, dy);
    }
}
