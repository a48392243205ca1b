/* Stands in for the ScrollableNode semantics scrollBy block (R8 name): scrolls the node by (dx, dy). */
package q;

public final class K0_2 implements k2.e_2 {
    public final M0_2 node;
    public final float dx;
    public final float dy;

    public K0_2(M0_2 node, float dx, float dy, Object continuation) {
        this.node = node;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public Object h(Object scope, Object continuation) {
        return node.scrollBy.invoke(dx, dy);
    }
}
