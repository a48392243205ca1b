/* Stands in for kotlin.collections.MapsKt (R8-renamed); the pairs are X1.g_2. */
package Y1;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class z_2 {
    private z_2() {
    }

    /** mapOf(vararg pairs) */
    public static Map c0(X1.g_2... pairs) {
        return MapsKt.mapOf(X1.PairLike.toPairs(pairs));
    }

    /** linkedMapOf(vararg pairs) */
    public static LinkedHashMap Z(X1.g_2... pairs) {
        return MapsKt.linkedMapOf(X1.PairLike.toPairs(pairs));
    }
}
