/* Stands in for kotlin.collections.MapsKt.linkedMapOf under the name app.collections.MapUtils. */
package app.collections;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** linkedMapOf(vararg pairs) */
    public static LinkedHashMap toLinkedMap(Object[] pairs) {
        return MapsKt.linkedMapOf(X1.PairLike.toPairs(pairs));
    }
}
