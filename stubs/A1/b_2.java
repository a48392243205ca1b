/* Stands in for androidx.collection.LruCache-like cache (R8 name) built as (maxSize, accessOrder): a bounded map. */
package A1;

public class b_2 extends java.util.LinkedHashMap<Object, Object> {
    private final int maxSize;

    public b_2(int maxSize, boolean accessOrder) {
        super(16, 0.75f, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
