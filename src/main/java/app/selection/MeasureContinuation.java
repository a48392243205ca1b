/*
 * Keeps scope, selectionLayout and onShowPopup across suspensions of MiscUtils.runUntilIdle. On
 * resume, m sets label's sign bit and calls it again with every other argument null.
 */
package app.selection;

import kotlin.jvm.internal.Ref;

/// Continuation state for {@code MiscUtils.runUntilIdle}.
public final class MeasureContinuation extends d2.c_2 {
    public v0.H_2 scope;
    public SelectionLayout selectionLayout;
    public Ref.BooleanRef onShowPopup;
    public Object result;
    public int label;

    public MeasureContinuation(b2.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.runUntilIdle(null, null, null, null, this);
    }
}
