// Stand-in for androidx.collection MutableScatterSet under the name the write observer uses; the same
// set as j.I_2.
package app.collections;

public final class ObjectSet {
    public final j.I_2 set = new j.I_2();

    public boolean add(Object element) {
        return set.a(element);
    }
}
