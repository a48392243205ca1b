/*
 * Keeps scope, selectionState and the pointer change across suspensions of
 * MiscUtils.collectWhileActive. On resume, invokeSuspend sets label's sign bit and calls it again with every
 * other argument null.
 */
package app.selection;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for {@code MiscUtils.collectWhileActive}.
public final class LayoutContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public TextDragObserver selectionState;
    public PointerInputChange change;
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
