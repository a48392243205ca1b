/* Stands in for kotlin.collections.MapsKt.linkedMapOf under the name collections.Maps. */
package collections;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public final class Maps {
    private Maps() {
    }

    /** linkedMapOf(vararg pairs) */
    public static LinkedHashMap linkedMapOf(Object[] pairs) {
        return MapsKt.linkedMapOf(X1.PairLike.toPairs(pairs));
    }
}
