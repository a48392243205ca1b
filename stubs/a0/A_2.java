// Stand-in for Compose runtime TransparentObserverSnapshot (R8 name): a read-only snapshot over its
// parent with an extra read observer.
package a0;

public final class A_2 extends f_2 {
    public final Object readObserver;
    public final boolean mergeParentObservers;
    public final boolean ownsParent;

    public A_2(f_2 parent, Object readObserver, boolean mergeParentObservers, boolean ownsParent) {
        super(parent);
        this.readObserver = readObserver;
        this.mergeParentObservers = mergeParentObservers;
        this.ownsParent = ownsParent;
    }

    @Override
    public void recordWrite(Object state) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }
}
