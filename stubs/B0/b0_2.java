// Stand-in for Compose ui ModifierNodeElement (R8 name): e() creates the node, f(node) updates an
// existing one; update() applies the element to a previous node or makes a new one.
package B0;

public abstract class b0_2 {
    /** create */
    public abstract c0.o_2 e();

    /** update */
    public abstract void f(c0.o_2 node);

    /** The node for this element: the previous one updated, or a fresh one when there is none. */
    public final c0.o_2 update(c0.o_2 previous) {
        if (previous == null) {
            return e();
        }
        f(previous);
        return previous;
    }
}
