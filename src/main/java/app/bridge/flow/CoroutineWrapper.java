/*
 * Wraps a CancellableContinuationImpl so it serves as both a CancellableContinuation and a Waiter tied to a
 * MutexImpl owner. Every method forwards straight to the delegate; only tryResume adds
 * behaviour, and it is the only place the owner is used.
 */
package app.bridge.flow;

import coroutines.CancellableContinuation;
import coroutines.CancellableContinuationImpl;
import coroutines.MutexImpl;
import coroutines.MutexOnCancellation;
import coroutines.Segment;
import coroutines.Symbol;
import coroutines.Waiter;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class CoroutineWrapper implements CancellableContinuation, Waiter {
    public final CancellableContinuationImpl delegate;
    public final MutexImpl owner;

    public CoroutineWrapper(MutexImpl owner, CancellableContinuationImpl delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final boolean cancel(Throwable t) {
        return this.delegate.cancel(t);
    }

    @Override
    public final void invokeOnCancellation(Segment handle, int error) {
        this.delegate.invokeOnCancellation(handle, error);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final void resumeWith(Object value) {
        this.delegate.resumeWith(value);
    }

    @Override
    public final Symbol tryResume(Object data, Function3 callback) {
        // The callback argument is not forwarded; the delegate instead gets a MutexOnCancellation bound
        // to the owner and this wrapper, and data must be a Unit or the cast fails.
        Symbol token = this.delegate.tryResume((Unit) data, new MutexOnCancellation(0, this.owner, this));
        // A successful resume clears the owner
        if (token != null) {
            MutexImpl.ownerUpdater.set(this.owner, null);
        }
        return token;
    }

    @Override
    public final void completeResume(Object error) {
        this.delegate.completeResume(error);
    }
}
