/* Stands in for androidx.collection ScatterMapKt: DefaultScatterCapacity, and EmptyGroup (the empty group table: no
 * groups). */
package androidx.collection;

public final class ScatterMapKt {
    public static final int DefaultScatterCapacity = 6;
    public static final long[] EmptyGroup = new long[0];

    private ScatterMapKt() {
    }
}
