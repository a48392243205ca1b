/* Stands in for kotlin.collections.CollectionsKt.first under the name app.collect.Iterables. */
package app.collect;

import kotlin.collections.CollectionsKt;

public final class Iterables {
    private Iterables() {
    }

    public static Object first(Iterable items) {
        return CollectionsKt.first(items);
    }
}
