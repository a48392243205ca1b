/*
 * Stands in for kotlin.collections.builders.ListBuilder (R8-renamed): a mutable list until
 * build(), read-only after. The work is done by the library's own list builder.
 */
package Z1;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

public final class b_2 extends AbstractList<Object> implements RandomAccess {
    private List<Object> backing = CollectionsKt.createListBuilder();

    /** CollectionsKt.build: after this the list refuses changes. */
    public void build() {
        backing = CollectionsKt.build(backing);
    }

    @Override
    public Object get(int index) {
        return backing.get(index);
    }

    @Override
    public int size() {
        return backing.size();
    }

    @Override
    public Object set(int index, Object element) {
        return backing.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        backing.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return backing.remove(index);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new B0.o_2(backing.listIterator(index));
    }
}
