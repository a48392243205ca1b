// Stand-in for Compose runtime TransparentObserverMutableSnapshot (R8 name): a mutable snapshot over
// its parent with extra read and write observers; writes go to the parent's set.
package a0;

public final class z_2 extends b_2 {
    public final Object readObserver;
    public final Object writeObserver;
    public final boolean mergeParentObservers;
    public final boolean ownsParent;

    public z_2(b_2 parent, Object readObserver, Object writeObserver, boolean mergeParentObservers, boolean ownsParent) {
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
