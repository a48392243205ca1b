// Stand-in for androidx.collection MutableObjectIntMap: keys and int values in slots whose control bytes
// are in metadata (see Slots); removeValueAt(i) removes the entry in slot i.
package androidx.collection;

public final class MutableObjectIntMap {
    public long[] metadata;
    public Object[] keys;
    public int[] values;
    private int capacity;
    private int size;

    public MutableObjectIntMap() {
        init(7);
    }

    private void init(int cap) {
        capacity = cap;
        metadata = Slots.newMetadata(cap);
        keys = new Object[cap];
        values = new int[cap];
        size = 0;
    }

    private int find(Object key) {
        for (int i = 0; i < capacity; i++) {
            if (Slots.full(metadata, i) && java.util.Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** set */
    public void put(Object key, int value) {
        int i = find(key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        if (size == capacity) {
            long[] oldMeta = metadata;
            Object[] oldKeys = keys;
            int[] oldValues = values;
            int oldCap = capacity;
            init(oldCap * 2 + 1);
            for (int k = 0; k < oldCap; k++) {
                if (Slots.full(oldMeta, k)) {
                    put(oldKeys[k], oldValues[k]);
                }
            }
        }
        for (int k = 0; k < capacity; k++) {
            if (!Slots.full(metadata, k)) {
                // Every full slot gets control byte 0x00, and lookups scan all slots. Androidx
                // instead stores seven bits of the key's hash there and probes from that hash.
                Slots.set(metadata, k, 0x00);
                keys[k] = key;
                values[k] = value;
                size++;
                return;
            }
        }
    }

    public int getOrDefault(Object key, int defaultValue) {
        int i = find(key);
        return i >= 0 ? values[i] : defaultValue;
    }

    /** removeValueAt */
    public void removeValueAt(int index) {
        if (Slots.full(metadata, index)) {
            Slots.set(metadata, index, 0xFE);
            keys[index] = null;
            size--;
        }
    }

    public int size() {
        return size;
    }
}
