/* Stands in for kotlinx.coroutines.JobSupport (R8-renamed; b updates its parent-handle field, as kotlinx's _parentHandle updater does). */
package u2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class X_2 implements Q_2 {
    public static final AtomicReferenceFieldUpdater<X_2, Object> b = AtomicReferenceFieldUpdater.newUpdater(X_2.class, Object.class, "parentHandle");

    volatile Object parentHandle;

    @Override
    public final b2.g_2 getKey() {
        return p_2.b;
    }
}
