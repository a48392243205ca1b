/*
 * Wraps a Job so it serves as both a Continuation and a Completable tied to a
 * TextMenuClickListener owner. Every method forwards straight to the delegate; only tryResume adds
 * behaviour, and it is the only place the owner is used.
 */
package app.bridge.flow;

import app.util.token.Token;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.concurrent.Job;
import app.concurrent.Completable;
import app.concurrent.Continuation;
import app.concurrent.context.CoroutineContext;

import app.state.snapshot.Snapshot;

public final class CoroutineWrapper implements Continuation, Completable {
    public final Job delegate;
    public final TextMenuClickListener owner;

    public CoroutineWrapper(TextMenuClickListener textMenuClickListener, Job job) {
        this.owner = textMenuClickListener;
        this.delegate = job;
    }

    @Override
    public final boolean cancel(Throwable t) {
        return this.delegate.cancel(t);
    }

    @Override
    public final void invokeOnCancellation(Snapshot handle, int error) {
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
    public final Token tryResume(Object data, Function3 callback) {
        // The callback argument is not forwarded; the delegate instead gets a ResumeCallback bound
        // to the owner and this wrapper, and data must be a Unit or the cast fails.
        Token token = this.delegate.tryResume((Unit) data, new ResumeCallback(0, this.owner, this));
        // A successful resume clears the owner
        if (token != null) {
            TextMenuClickListener.ownerUpdater.set(this.owner, null);
        }
        return token;
    }

    @Override
    public final void completeResume(Object error) {
        this.delegate.completeResume(error);
    }
}
