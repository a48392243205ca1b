/*
 * Continuation object that records the value it is resumed with, sets the top bit of state while
 * keeping its other bits, and re-enters host.run with itself as the second argument.
 */
package app.carplay.bridge;

import app.carplay.core.SuspendingRunner;

public final class CoroutineResumer extends d2.c_2 {
    public final SuspendingRunner host;
    public Object result;
    public int state;

    public CoroutineResumer(SuspendingRunner suspendingRunner, b2.c_2 continuation) {
        super(continuation);
        this.host = suspendingRunner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.host.run(null, this);
    }
}
