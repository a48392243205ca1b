/* Stands in for androidx.collection.MutableScatterMap(initialCapacity) as a java.util.HashMap sized up front; unlike
 * MutableScatterMap it has the HashMap members, not the slot arrays. */
package androidx.collection;

import java.util.HashMap;

public final class HashBackedScatterMap extends HashMap<Object, Object> {
    public HashBackedScatterMap(int initialCapacity) {
        super(initialCapacity);
    }
}
