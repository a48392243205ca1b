/*
 * Keeps scope, selectionState, onCopy and startHandlePosition across suspensions of
 * MiscUtils.handleTimeoutSignal. On resume, invokeSuspend sets label's sign bit and calls it again with nulls
 * and 0 for the long.
 */
package app.selection;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/// Continuation state for {@code MiscUtils.handleTimeoutSignal}.
public final class DrawContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public TextDragObserver selectionState;
    public Ref.LongRef onCopy;
    public long startHandlePosition;
    public Object result;
    public int label;

    public DrawContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.handleTimeoutSignal(null, null, null, 0, this);
    }
}
