// Stand-in for Compose ui Modifier.Node (R8 name): p is isAttached; attach/detach call the node's
// onAttach/onDetach hooks.
package c0;

public abstract class o_2 {
    public boolean p;

    /** onAttach */
    public void u0() {
    }

    /** onDetach */
    public void v0() {
    }

    public final void attach() {
        if (!p) {
            p = true;
            u0();
        }
    }

    public final void detach() {
        if (p) {
            v0();
            p = false;
        }
    }
}
