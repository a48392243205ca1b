// Stand-in for androidx.collection MutableScatterSet: an open-addressing set whose metadata array holds
// one control byte per slot (0x80 empty, 0x00 full, 0xFF the end sentinel), eight to a long, and whose
// elements array holds the elements; callers walk both directly.
package androidx.collection;

import java.util.Collection;

public final class MutableScatterSet {
    private static final long EMPTY_GROUP = 0x8080808080808080L;

    public long[] metadata;
    public Object[] elements;
    private int capacity;
    private int size;

    public MutableScatterSet() {
        this(7);
    }

    public MutableScatterSet(int minCapacity) {
        int cap = 7;
        while (cap < minCapacity) {
            cap = cap * 2 + 1;
        }
        init(cap);
    }

    private void init(int cap) {
        capacity = cap;
        elements = new Object[cap];
        metadata = new long[(cap + 1) / 8 + 1];
        java.util.Arrays.fill(metadata, EMPTY_GROUP);
        setControl(cap, 0xFF);
        size = 0;
    }

    private int control(int index) {
        return (int) ((metadata[index >> 3] >>> ((index & 7) * 8)) & 0xFF);
    }

    private void setControl(int index, int value) {
        int shift = (index & 7) * 8;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private int indexOf(Object element) {
        for (int i = 0; i < capacity; i++) {
            if (control(i) < 0x80 && java.util.Objects.equals(elements[i], element)) {
                return i;
            }
        }
        return -1;
    }

    /** add; true when the element was not there yet */
    public boolean add(Object element) {
        if (indexOf(element) >= 0) {
            return false;
        }
        // Grows only when every slot is full; androidx grows earlier, once its load factor is
        // reached.
        if (size == capacity) {
            Object[] old = elements;
            long[] oldMeta = metadata;
            int oldCap = capacity;
            init(oldCap * 2 + 1);
            for (int i = 0; i < oldCap; i++) {
                if ((int) ((oldMeta[i >> 3] >>> ((i & 7) * 8)) & 0xFF) < 0x80) {
                    add(old[i]);
                }
            }
        }
        for (int i = 0; i < capacity; i++) {
            if (control(i) >= 0x80) {
                // Every element's slot gets control byte 0x00, and indexOf scans all slots.
                // Androidx stores seven bits of the element's hash there and probes from that
                // hash.
                setControl(i, 0x00);
                elements[i] = element;
                size++;
                return true;
            }
        }
        return false;
    }

    /** plusAssign (add) */
    public void plusAssign(Object element) {
        add(element);
    }

    /** contains */
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    /** isNotEmpty */
    public boolean isNotEmpty() {
        return size > 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    /** clear */
    public void clear() {
        init(capacity);
    }

    /** remove */
    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        setControl(index, 0xFE);
        elements[index] = null;
        size--;
        return true;
    }

    /** addAll of another set, a collection or an array */
    public boolean addAll(Object elements) {
        boolean changed = false;
        if (elements instanceof MutableScatterSet) {
            MutableScatterSet other = (MutableScatterSet) elements;
            for (int k = 0; k < other.capacity; k++) {
                if (other.control(k) < 0x80) {
                    changed |= add(other.elements[k]);
                }
            }
        } else if (elements instanceof Collection) {
            for (Object element : (Collection<?>) elements) {
                changed |= add(element);
            }
        } else if (elements instanceof Object[]) {
            for (Object element : (Object[]) elements) {
                changed |= add(element);
            }
        }
        return changed;
    }

    /** The elements, in slot order. */
    public java.util.List<Object> toList() {
        java.util.List<Object> list = new java.util.ArrayList<>(size);
        for (int k = 0; k < capacity; k++) {
            if (control(k) < 0x80) {
                list.add(elements[k]);
            }
        }
        return list;
    }
}
