/* Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (R8-renamed). */
package Y1;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    private o_2() {
    }

    /** collectionSizeOrDefault(items, 10) */
    public static int i0(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
