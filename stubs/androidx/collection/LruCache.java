/* Stands in for androidx.collection.LruCache, built as (maxSize, accessOrder): a bounded map. */
package androidx.collection;

public class LruCache extends java.util.LinkedHashMap<Object, Object> {
    private final int maxSize;

    public LruCache(int maxSize, boolean accessOrder) {
        super(16, 0.75f, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
