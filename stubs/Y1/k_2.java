/*
 * Stands in for kotlin.collections.ArrayDeque (R8-renamed; the size is the field c). A kotlin
 * ArrayDeque holds the elements; c follows its size after every change.
 */
package Y1;

import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.collections.ArrayDeque;

public final class k_2 extends AbstractList<Object> implements RandomAccess {
    private final ArrayDeque<Object> deque;
    public int c;

    public k_2(int initialCapacity) {
        this.deque = new ArrayDeque<>(initialCapacity);
    }

    public void addLast(Object element) {
        deque.addLast(element);
        c = deque.size();
    }

    public Object removeFirst() {
        Object element = deque.removeFirst();
        c = deque.size();
        return element;
    }

    @Override
    public Object get(int index) {
        return deque.get(index);
    }

    @Override
    public int size() {
        return deque.size();
    }

    @Override
    public Object set(int index, Object element) {
        return deque.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        deque.add(index, element);
        c = deque.size();
    }

    @Override
    public Object remove(int index) {
        Object element = deque.remove(index);
        c = deque.size();
        return element;
    }

    @Override
    public void clear() {
        deque.clear();
        c = 0;
    }
}
