/* Stands in for androidx.collection.MutableScatterMap(initialCapacity): a hash map sized up front. */
package app.table;

import java.util.HashMap;

public final class SizedTable extends HashMap<Object, Object> {
    public SizedTable(int initialCapacity) {
        super(initialCapacity);
    }
}
