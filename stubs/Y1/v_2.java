/* Stands in for kotlin.collections.EmptyList (R8-renamed; the instance is a). */
package Y1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class v_2 {
    public static final List a = CollectionsKt.emptyList();

    private v_2() {
    }
}
