/*
 * Part of the kotlin.coroutines.Continuation stand-ins: a continuation made by kotlin or kotlinx
 * (a coroutine's completion) seen under the renamed interfaces; resuming it forwards to it.
 */
package b2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class Continuations {
    private Continuations() {
    }

    /** The continuation as a b2.c_2: itself when it is one, else a forwarding view. */
    public static c_2 c2(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof c_2) {
            return (c_2) continuation;
        }
        return new View(continuation);
    }

    /** The continuation as a continuation.Continuation: itself when it is one, else a forwarding view. */
    public static continuation.Continuation named(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof continuation.Continuation) {
            return (continuation.Continuation) continuation;
        }
        return new View(continuation);
    }

    /** Forwards getContext and resumeWith to a library continuation. */
    static final class View implements c_2, continuation.Continuation, coroutines.Continuation, app.continuations.ContinuationHandle {
        private final Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        View(Continuation<?> delegate) {
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
