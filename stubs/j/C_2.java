// Stand-in for androidx.collection MutableObjectIntMap (R8 name): keys b and int values c in slots whose
// control bytes are in a (see j.Slots); e(i) removes the entry in slot i.
package j;

public final class C_2 {
    public long[] a;
    public Object[] b;
    public int[] c;
    private int capacity;
    private int size;

    public C_2() {
        init(7);
    }

    private void init(int cap) {
        capacity = cap;
        a = Slots.newMetadata(cap);
        b = new Object[cap];
        c = new int[cap];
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

    /** set */
    public void put(Object key, int value) {
        int i = find(key);
        if (i >= 0) {
            c[i] = value;
            return;
        }
        if (size == capacity) {
            long[] oldMeta = a;
            Object[] oldKeys = b;
            int[] oldValues = c;
            int oldCap = capacity;
            init(oldCap * 2 + 1);
            for (int k = 0; k < oldCap; k++) {
                if (Slots.full(oldMeta, k)) {
                    put(oldKeys[k], oldValues[k]);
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

    public int getOrDefault(Object key, int defaultValue) {
        int i = find(key);
        return i >= 0 ? c[i] : defaultValue;
    }

    /** removeValueAt */
    public void e(int index) {
        if (Slots.full(a, index)) {
            Slots.set(a, index, 0xFE);
            b[index] = null;
            size--;
        }
    }

    public int size() {
        return size;
    }
}
