/* Stands in for androidx.collection.MutableLongList: content array and size. */
package androidx.collection;

public final class MutableLongList {
    public long[] content;
    public int size;

    public MutableLongList(int capacity) {
        this.content = new long[capacity];
    }
}
