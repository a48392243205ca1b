// Stand-in for Compose runtime TransparentObserverSnapshot: a read-only snapshot over its
// parent with an extra read observer.
package androidx.compose.runtime.snapshots;

public final class TransparentObserverSnapshot extends Snapshot {
    public final Object readObserver;
    public final boolean mergeParentObservers;
    public final boolean ownsParent;

    public TransparentObserverSnapshot(Snapshot parent, Object readObserver, boolean mergeParentObservers, boolean ownsParent) {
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
