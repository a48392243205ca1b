/*
 * Keeps the resumed result and resume label for RelativeScroller.scrollBy. On resume, invokeSuspend sets
 * label's sign bit and calls scrollBy again with delta 0 and this object.
 */
package app.layout;

import androidx.compose.ui.scrollcapture.RelativeScroller;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for {@link RelativeScroller#scrollBy}.
public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RelativeScroller owner;

    public StepContinuation(RelativeScroller owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scrollBy(0.0f, this);
    }
}
