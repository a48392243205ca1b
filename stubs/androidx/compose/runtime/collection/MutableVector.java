// Stand-in for Compose runtime MutableVector: a growable array (a content, c size).
package androidx.compose.runtime.collection;

import java.util.Arrays;

public final class MutableVector {
    public Object[] content;
    public int size;

    public MutableVector(Object[] content, int size) {
        this.content = content;
        this.size = size;
    }

    public MutableVector() {
        this(new Object[16], 0);
    }

    /** add */
    public boolean add(Object element) {
        if (size == content.length) {
            // Grows to at least 16 slots; the library grows to the larger of the needed size and
            // double.
            content = Arrays.copyOf(content, Math.max(16, content.length * 2));
        }
        content[size++] = element;
        return true;
    }

    /** clear */
    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
