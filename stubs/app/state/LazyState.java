// Stand-in for Compose runtime SnapshotStateObserver under the name the floating text toolbar uses
// (app.galdalio.ContextualActionController): the same observer as a0.t_2.
package app.state;

public final class LazyState extends a0.t_2 {
    public LazyState(k2.c_2 onChangedExecutor) {
        super(onChangedExecutor);
    }
}
