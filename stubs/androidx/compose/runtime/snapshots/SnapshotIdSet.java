// Stand-in for Compose runtime SnapshotIdSet: a set of snapshot ids.
package androidx.compose.runtime.snapshots;

import java.util.BitSet;

public final class SnapshotIdSet {
    private final BitSet ids = new BitSet();

    public SnapshotIdSet set(int id) {
        ids.set(id);
        return this;
    }

    public boolean get(int id) {
        return ids.get(id);
    }

    /** set(id) as a new set (SnapshotIdSet.set returns a copy). */
    public SnapshotIdSet copyAndSet(int id) {
        SnapshotIdSet copy = new SnapshotIdSet();
        copy.ids.or(ids);
        copy.ids.set(id);
        return copy;
    }

    @Override
    public String toString() {
        return "SnapshotIdSet" + ids;
    }
}
