/*
 * Continuation object that records the value it is resumed with, sets the top bit of label while
 * keeping its other bits, and re-enters host.run with itself as the second argument.
 */
package app.carplay.bridge;

import app.carplay.core.SuspendingRunner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineResumer extends ContinuationImpl {
    public final SuspendingRunner host;
    public Object result;
    public int label;

    public CoroutineResumer(SuspendingRunner host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.run(null, this);
    }
}
