/* Stands in for kotlin.collections.CollectionsKt (R8-renamed); every member hands over to it. */
package Y1;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class n_2 {
    private n_2() {
    }

    /** toList */
    public static List H0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** toByteArray */
    public static byte[] E0(Collection<Byte> bytes) {
        return CollectionsKt.toByteArray(bytes);
    }

    /** first */
    public static Object q0(List items) {
        return CollectionsKt.first(items);
    }

    /** firstOrNull */
    public static Object r0(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    /** single */
    public static Object A0(List items) {
        return CollectionsKt.single(items);
    }

    /** drop */
    public static List p0(Iterable items, int count) {
        return CollectionsKt.drop(items, count);
    }

    /** plus(elements) */
    public static List y0(Collection items, Iterable elements) {
        return CollectionsKt.plus(items, elements);
    }

    /** plus(element) */
    public static List z0(Collection items, Object element) {
        return CollectionsKt.plus(items, element);
    }

    /** sorted */
    public static List B0(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    /** toSet */
    public static Set K0(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** toIntArray */
    public static int[] G0(Collection<Integer> items) {
        return CollectionsKt.toIntArray(items);
    }

    /**
     * joinToString$default(separator, prefix, postfix, transform, mask): a set mask bit takes the
     * default (1 separator ", ", 2 prefix "", 4 postfix "", 32 transform none).
     */
    public static String u0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
