/* Stands in for androidx.collection's empty group table (ScatterMap's EmptyGroup): no groups. */
package app.table;

public final class Groups {
    public static final long[] EMPTY = new long[0];

    private Groups() {
    }
}
