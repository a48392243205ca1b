/* Stands in for androidx.collection.MutableLongList: content array and size. */
package collection;

public final class LongList {
    public long[] content;
    public int size;

    public LongList(int capacity) {
        this.content = new long[capacity];
    }
}
