/* Stands in for kotlin.collections.MapsKt.mapOf under the name collect.Maps. */
package collect;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class Maps {
    private Maps() {
    }

    /** mapOf(vararg pairs) */
    public static Map mapOf(Object[] pairs) {
        return MapsKt.mapOf(X1.PairLike.toPairs(pairs));
    }

    /** mapOf(pair) */
    public static Map mapOfSingle(Object pair) {
        return MapsKt.mapOf(((X1.PairLike) pair).toPair());
    }
}
