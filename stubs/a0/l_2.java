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

    @Override
    public String toString() {
        return "SnapshotIdSet" + ids;
    }
}
