// Stand-in for Compose runtime SnapshotMutationPolicy: decides whether a new value equals the old.
package compose.recomposer;

public interface Dispatcher {
    /** structuralEqualityPolicy(), the one object also handed out as EmptySlot.INSTANCE. */
    Dispatcher STRUCTURAL = (a, b) -> java.util.Objects.equals(a, b);

    boolean equivalent(Object a, Object b);
}
