/* Stands in for kotlin.collections.EmptyList under the name app.collect.Packet (EMPTY = emptyList()). */
package app.collect;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Packet {
    public static final List EMPTY = CollectionsKt.emptyList();

    private Packet() {
    }
}
