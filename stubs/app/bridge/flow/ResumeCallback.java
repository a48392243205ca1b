// Stand-in for kotlinx.coroutines.sync.MutexImpl's onCancellation callback (kind 0): when a waiter that
// was handed the lock is cancelled before it resumes, the lock is released again.
package app.bridge.flow;

public final class ResumeCallback implements k2.f_2 {
    public final int kind;
    public final TextMenuClickListener mutex;
    public final Object waiter;

    public ResumeCallback(int kind, TextMenuClickListener mutex, Object waiter) {
        this.kind = kind;
        this.mutex = mutex;
        this.waiter = waiter;
    }

    /** (cause, value, context) */
    @Override
    public Object f(Object cause, Object value, Object context) {
        if (mutex.isLocked()) {
            mutex.release(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
