// Stand-in for Compose runtime SnapshotMutationPolicy: decides whether a new value equals the old.
package compose.recomposer;

public interface Dispatcher {
    boolean equivalent(Object a, Object b);
}
