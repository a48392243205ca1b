// Stand-in for androidx.collection MutableScatterMap: keys and values in slots whose control bytes are in
// metadata (see Slots).
package androidx.collection;

public final class MutableScatterMap {
    public long[] metadata;
    public Object[] keys;
    public Object[] values;
    private int capacity;
    private int size;

    public MutableScatterMap() {
        init(7);
    }

    private void init(int cap) {
        capacity = cap;
        metadata = Slots.newMetadata(cap);
        keys = new Object[cap];
        values = new Object[cap];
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

    public Object get(Object key) {
        int i = find(key);
        return i >= 0 ? values[i] : null;
    }

    /** set */
    public void set(Object key, Object value) {
        int i = find(key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        if (size == capacity) {
            long[] oldMeta = metadata;
            Object[] oldKeys = keys;
            Object[] oldValues = values;
            int oldCap = capacity;
            init(oldCap * 2 + 1);
            for (int k = 0; k < oldCap; k++) {
                if (Slots.full(oldMeta, k)) {
                    set(oldKeys[k], oldValues[k]);
                }
            }
        }
        for (int k = 0; k < capacity; k++) {
            if (!Slots.full(metadata, k)) {
                // Every full slot gets control byte 0x00, lookups scan all slots, and growth waits
                // until all slots are full. Androidx stores seven hash bits in the byte, probes
                // from the hash and grows at a load factor.
                Slots.set(metadata, k, 0x00);
                keys[k] = key;
                values[k] = value;
                size++;
                return;
            }
        }
    }

    /** remove; returns the value that was there */
    public Object remove(Object key) {
        int i = find(key);
        if (i < 0) {
            return null;
        }
        Object old = values[i];
        Slots.set(metadata, i, 0xFE);
        keys[i] = null;
        values[i] = null;
        size--;
        return old;
    }

    public java.util.List<Object> keys() {
        java.util.List<Object> keys = new java.util.ArrayList<>(size);
        for (int k = 0; k < capacity; k++) {
            if (Slots.full(metadata, k)) {
                keys.add(this.keys[k]);
            }
        }
        return keys;
    }

    public int size() {
        return size;
    }
}
