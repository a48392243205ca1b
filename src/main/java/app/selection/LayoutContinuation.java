/*
 * Keeps scope, selectionState and the pointer change across suspensions of
 * MiscUtils.collectWhileActive. On resume, m sets label's sign bit and calls it again with every
 * other argument null.
 */
package app.selection;

/// Continuation state for {@code MiscUtils.collectWhileActive}.
public final class LayoutContinuation extends d2.c_2 {
    public v0.H_2 scope;
    public y.Y_2 selectionState;
    public v0.u_2 change;
    public Object result;
    public int label;

    public LayoutContinuation(b2.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.collectWhileActive(null, null, null, this);
    }
}
