/*
 * Keeps the scope, resumed result and resume label for MiscUtils.awaitMainThreadResult. invokeSuspend sets
 * label's sign bit and re-enters that method with a null first argument, so its state comes from
 * this object.
 */
package app.selection;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for {@code MiscUtils.awaitMainThreadResult}.
public final class FirstContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public Object result;
    public int label;

    public FirstContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.awaitMainThreadResult(null, this);
    }
}
