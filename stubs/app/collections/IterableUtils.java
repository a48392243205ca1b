/* Stands in for CollectionsKt.collectionSizeOrDefault under the name app.collections.IterableUtils. */
package app.collections;

import kotlin.collections.CollectionsKt;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** collectionSizeOrDefault(items, 10) */
    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
