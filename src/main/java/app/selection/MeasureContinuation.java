/*
 * Keeps scope, selectionLayout and onShowPopup across suspensions of MiscUtils.runUntilIdle. On
 * resume, invokeSuspend sets label's sign bit and calls it again with every other argument null.
 */
package app.selection;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/// Continuation state for {@code MiscUtils.runUntilIdle}.
public final class MeasureContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public SelectionLayout selectionLayout;
    public Ref.BooleanRef onShowPopup;
    public Object result;
    public int label;

    public MeasureContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.runUntilIdle(null, null, null, null, this);
    }
}
