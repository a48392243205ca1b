/*
 * Keeps scope, selectionState and the pointer change across suspensions of
 * MiscUtils.collectWhileActive. On resume, m sets label's sign bit and calls it again with every
 * other argument null.
 */
package app.selection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for {@code MiscUtils.collectWhileActive}.
public final class LayoutContinuation extends ContinuationImpl {
    public v0.H_2 scope;
    public y.Y_2 selectionState;
    public v0.u_2 change;
    public Object result;
    public int label;

    public LayoutContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.collectWhileActive(null, null, null, this);
    }
}
