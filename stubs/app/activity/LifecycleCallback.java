/* Stands in for an R8-merged androidx LifecycleEventObserver (kind picks the owner's callback; 2 is the savedstate controller's). */
package app.activity;

public final class LifecycleCallback {
    public final int kind;
    public final Object owner;

    public LifecycleCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
