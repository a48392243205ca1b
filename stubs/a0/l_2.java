// Stand-in for Compose runtime SnapshotIdSet (R8 name): a set of snapshot ids.
package a0;

import java.util.BitSet;

public final class l_2 {
    private final BitSet ids = new BitSet();

    public l_2 set(int id) {
        ids.set(id);
        return this;
    }

    public boolean get(int id) {
        return ids.get(id);
    }

    /** set(id) as a new set (SnapshotIdSet.set returns a copy). */
    public l_2 e(int id) {
        l_2 copy = new l_2();
        copy.ids.or(ids);
        copy.ids.set(id);
        return copy;
    }

    @Override
    public String toString() {
        return "SnapshotIdSet" + ids;
    }
}
