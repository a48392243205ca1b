// Stand-in for Compose runtime MutableSnapshot.
package androidx.compose.runtime.snapshots;

public class MutableSnapshot extends Snapshot {
    public MutableSnapshot(Snapshot parent) {
        super(parent);
    }
}
