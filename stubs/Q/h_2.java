// Stand-in for Compose runtime ScatterSetWrapper (R8 name): a java.util.Set view of a scatter set a.
package Q;

import java.util.AbstractSet;
import java.util.Iterator;

public final class h_2 extends AbstractSet<Object> {
    public final j.I_2 a;

    public h_2(j.I_2 set) {
        this.a = set;
    }

    @Override
    public Iterator<Object> iterator() {
        return a.toList().iterator();
    }

    @Override
    public int size() {
        return a.size();
    }

    @Override
    public boolean contains(Object o) {
        return a.c(o);
    }
}
