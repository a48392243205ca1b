// Stand-in for androidx.collection MutableScatterMap (R8 name): keys b and values c in slots whose control
// bytes are in a (see j.Slots); l sets, j removes.
package j;

public final class H_2 {
    public long[] a;
    public Object[] b;
    public Object[] c;
    private int capacity;
    private int size;

    public H_2() {
        init(7);
    }

    private void init(int cap) {
        capacity = cap;
        a = Slots.newMetadata(cap);
        b = new Object[cap];
        c = new Object[cap];
        size = 0;
    }

    private int find(Object key) {
        for (int i = 0; i < capacity; i++) {
            if (Slots.full(a, i) && java.util.Objects.equals(b[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int i = find(key);
        return i >= 0 ? c[i] : null;
    }

    /** set */
    public void l(Object key, Object value) {
        int i = find(key);
        if (i >= 0) {
            c[i] = value;
            return;
        }
        if (size == capacity) {
            long[] oldMeta = a;
            Object[] oldKeys = b;
            Object[] oldValues = c;
            int oldCap = capacity;
            init(oldCap * 2 + 1);
            for (int k = 0; k < oldCap; k++) {
                if (Slots.full(oldMeta, k)) {
                    l(oldKeys[k], oldValues[k]);
                }
            }
        }
        for (int k = 0; k < capacity; k++) {
            if (!Slots.full(a, k)) {
                Slots.set(a, k, 0x00);
                b[k] = key;
                c[k] = value;
                size++;
                return;
            }
        }
    }

    /** remove; returns the value that was there */
    public Object j(Object key) {
        int i = find(key);
        if (i < 0) {
            return null;
        }
        Object old = c[i];
        Slots.set(a, i, 0xFE);
        b[i] = null;
        c[i] = null;
        size--;
        return old;
    }

    public java.util.List<Object> keys() {
        java.util.List<Object> keys = new java.util.ArrayList<>(size);
        for (int k = 0; k < capacity; k++) {
            if (Slots.full(a, k)) {
                keys.add(b[k]);
            }
        }
        return keys;
    }

    public int size() {
        return size;
    }
}
