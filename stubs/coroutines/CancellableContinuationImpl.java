// Stand-in for kotlinx.coroutines CancellableContinuationImpl: the library's cancellable continuation
// (delegate) under the member names a mutex waiter calls.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancellableContinuation;

public final class CancellableContinuationImpl {
    public final CancellableContinuation<Object> delegate;
    public final CoroutineContext context;

    public CancellableContinuationImpl(CancellableContinuation<Object> delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    public boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }

    public void invokeOnCancellation(Segment segment, int index) {
        delegate.invokeOnCancellation(cause -> {
            segment.onCancellation(index, cause, delegate.getContext());
            return Unit.INSTANCE;
        });
    }

    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    /** Null when the continuation was already resumed or cancelled. */
    public Symbol tryResume(Unit value, Function3 onCancellation) {
        Object token = delegate.tryResume(value, null, (cause, resumed, ctx) -> {
            onCancellation.invoke(cause, resumed, ctx);
            return Unit.INSTANCE;
        });
        return token == null ? null : new Symbol(token);
    }

    public void completeResume(Object token) {
        delegate.completeResume(token instanceof Symbol ? ((Symbol) token).raw : token);
    }
}
