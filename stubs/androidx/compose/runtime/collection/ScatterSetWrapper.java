// Stand-in for Compose runtime ScatterSetWrapper: a java.util.Set view of a scatter set.
package androidx.compose.runtime.collection;

import androidx.collection.MutableScatterSet;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ScatterSetWrapper extends AbstractSet<Object> {
    public final MutableScatterSet set;

    public ScatterSetWrapper(MutableScatterSet set) {
        this.set = set;
    }

    @Override
    public Iterator<Object> iterator() {
        return set.toList().iterator();
    }

    @Override
    public int size() {
        return set.size();
    }

    @Override
    public boolean contains(Object o) {
        return set.contains(o);
    }
}
