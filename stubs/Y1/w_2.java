/* Stands in for kotlin.collections.EmptyMap (R8-renamed; the instance is a). */
package Y1;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class w_2 {
    public static final Map a = MapsKt.emptyMap();

    private w_2() {
    }
}
