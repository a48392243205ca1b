// Stand-in for Compose runtime TransparentObserverMutableSnapshot: a mutable snapshot over
// its parent with extra read and write observers; writes go to the parent's set.
package androidx.compose.runtime.snapshots;

public final class TransparentObserverMutableSnapshot extends MutableSnapshot {
    public final Object readObserver;
    public final Object writeObserver;
    public final boolean mergeParentObservers;
    public final boolean ownsParent;

    public TransparentObserverMutableSnapshot(MutableSnapshot parent, Object readObserver, Object writeObserver, boolean mergeParentObservers, boolean ownsParent) {
        super(parent);
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
        this.mergeParentObservers = mergeParentObservers;
        this.ownsParent = ownsParent;
    }

    @Override
    public void recordWrite(Object state) {
        if (writeObserver instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) writeObserver).invoke(state);
        }
        parent.recordWrite(state);
    }
}
