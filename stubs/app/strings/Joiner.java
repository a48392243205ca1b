/* Stands in for CollectionsKt.joinToString$default under the name app.strings.Joiner. */
package app.strings;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class Joiner {
    private Joiner() {
    }

    /**
     * joinToString$default(separator, transform, mask): a set mask bit takes the default
     * (1 separator ", ", 32 transform none); the outline keeps no prefix or postfix.
     */
    public static String join(List items, CharSequence separator, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
