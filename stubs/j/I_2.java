// Stand-in for androidx.collection MutableScatterSet (R8 name): an open-addressing set whose metadata
// array a holds one control byte per slot (0x80 empty, 0x00 full, 0xFF the end sentinel), eight to a
// long, and whose element array b holds the elements; callers walk a and b directly.
package j;

import java.util.Collection;

public final class I_2 {
    private static final long EMPTY_GROUP = 0x8080808080808080L;

    public long[] a;
    public Object[] b;
    private int capacity;
    private int size;

    public I_2() {
        this(7);
    }

    public I_2(int minCapacity) {
        int cap = 7;
        while (cap < minCapacity) {
            cap = cap * 2 + 1;
        }
        init(cap);
    }

    private void init(int cap) {
        capacity = cap;
        b = new Object[cap];
        a = new long[(cap + 1) / 8 + 1];
        java.util.Arrays.fill(a, EMPTY_GROUP);
        setControl(cap, 0xFF);
        size = 0;
    }

    private int control(int index) {
        return (int) ((a[index >> 3] >>> ((index & 7) * 8)) & 0xFF);
    }

    private void setControl(int index, int value) {
        int shift = (index & 7) * 8;
        a[index >> 3] = (a[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private int indexOf(Object element) {
        for (int i = 0; i < capacity; i++) {
            if (control(i) < 0x80 && java.util.Objects.equals(b[i], element)) {
                return i;
            }
        }
        return -1;
    }

    /** add; true when the element was not there yet */
    public boolean a(Object element) {
        if (indexOf(element) >= 0) {
            return false;
        }
        if (size == capacity) {
            Object[] old = b;
            long[] oldMeta = a;
            int oldCap = capacity;
            init(oldCap * 2 + 1);
            for (int i = 0; i < oldCap; i++) {
                if ((int) ((oldMeta[i >> 3] >>> ((i & 7) * 8)) & 0xFF) < 0x80) {
                    a(old[i]);
                }
            }
        }
        for (int i = 0; i < capacity; i++) {
            if (control(i) >= 0x80) {
                setControl(i, 0x00);
                b[i] = element;
                size++;
                return true;
            }
        }
        return false;
    }

    /** plusAssign (add) */
    public void j(Object element) {
        a(element);
    }

    /** contains */
    public boolean c(Object element) {
        return indexOf(element) >= 0;
    }

    /** isNotEmpty */
    public boolean h() {
        return size > 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    /** clear */
    public void b() {
        init(capacity);
    }

    /** remove */
    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        setControl(index, 0xFE);
        b[index] = null;
        size--;
        return true;
    }

    /** addAll of another set, a collection or an array */
    public boolean i(Object elements) {
        boolean changed = false;
        if (elements instanceof I_2) {
            I_2 other = (I_2) elements;
            for (int k = 0; k < other.capacity; k++) {
                if (other.control(k) < 0x80) {
                    changed |= a(other.b[k]);
                }
            }
        } else if (elements instanceof Collection) {
            for (Object element : (Collection<?>) elements) {
                changed |= a(element);
            }
        } else if (elements instanceof Object[]) {
            for (Object element : (Object[]) elements) {
                changed |= a(element);
            }
        }
        return changed;
    }

    /** The elements, in slot order. */
    public java.util.List<Object> toList() {
        java.util.List<Object> list = new java.util.ArrayList<>(size);
        for (int k = 0; k < capacity; k++) {
            if (control(k) < 0x80) {
                list.add(b[k]);
            }
        }
        return list;
    }
}
