/* Stands in for kotlin.collections.EmptyList under the name util.EmptyLists (INSTANCE = emptyList()). */
package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyLists {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
