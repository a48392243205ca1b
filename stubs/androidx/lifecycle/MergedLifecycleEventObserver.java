/* Stands in for merged androidx LifecycleEventObserver lambdas (kind picks the owner's callback; 2 is the savedstate controller's). */
package androidx.lifecycle;

public final class MergedLifecycleEventObserver {
    public final int kind;
    public final Object owner;

    public MergedLifecycleEventObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
