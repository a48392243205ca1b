/* Stands in for kotlin.collections.CollectionsKt.addAll (R8-renamed). */
package Y1;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class s_2 {
    private s_2() {
    }

    /** addAll(elements) */
    public static boolean k0(Collection items, Iterable elements) {
        return CollectionsKt.addAll(items, elements);
    }
}
