// Stand-in for kotlinx.coroutines CancellableContinuationImpl: the library's cancellable continuation
// (delegate) under the R8 member names a mutex waiter calls.
package app.concurrent;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancellableContinuation;

public final class Job {
    public final CancellableContinuation<Object> delegate;
    public final app.concurrent.context.CoroutineContext context;

    public Job(CancellableContinuation<Object> delegate) {
        this.delegate = delegate;
        this.context = app.concurrent.context.CoroutineContext.of(delegate.getContext());
    }

    public boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }

    public void invokeOnCancellation(app.state.snapshot.Snapshot segment, int index) {
        delegate.invokeOnCancellation(cause -> {
            segment.onCancellation(index, cause, delegate.getContext());
            return Unit.INSTANCE;
        });
    }

    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    /** Null when the continuation was already resumed or cancelled. */
    public app.util.token.Token tryResume(Unit value, Function3 onCancellation) {
        Object token = delegate.tryResume(value, null, (cause, resumed, ctx) -> {
            onCancellation.invoke(cause, resumed, ctx);
            return Unit.INSTANCE;
        });
        return token == null ? null : new app.util.token.Token(token);
    }

    public void completeResume(Object token) {
        delegate.completeResume(token instanceof app.util.token.Token ? ((app.util.token.Token) token).raw : token);
    }
}
