// Stand-in for kotlinx.coroutines.sync.MutexImpl's onCancellation callback (kind 0): when a waiter that
// was handed the lock is cancelled before it resumes, the lock is released again.
package coroutines;

import coroutines.MutexImpl;
import kotlin.jvm.functions.Function3;

public final class MutexOnCancellation implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final MutexImpl mutex;
    public final Object waiter;

    public MutexOnCancellation(int kind, MutexImpl mutex, Object waiter) {
        this.kind = kind;
        this.mutex = mutex;
        this.waiter = waiter;
    }

    /** (cause, value, context) */
    @Override
    public Object invoke(Object cause, Object value, Object context) {
        if (mutex.isLocked()) {
            mutex.release(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
