// Stand-in for Compose runtime MutableVector: a growable array (a content, c size).
package Q;

import java.util.Arrays;

public final class e_2 {
    public Object[] a;
    public int c;

    public e_2(Object[] content, int size) {
        this.a = content;
        this.c = size;
    }

    public e_2() {
        this(new Object[16], 0);
    }

    /** add */
    public boolean b(Object element) {
        if (c == a.length) {
            a = Arrays.copyOf(a, Math.max(16, a.length * 2));
        }
        a[c++] = element;
        return true;
    }

    /** clear */
    public void g() {
        Arrays.fill(a, 0, c, null);
        c = 0;
    }
}
