// Stand-in for Compose runtime SnapshotStateObserver under the name the floating text toolbar uses
// (app.galdalio.ContextualActionController): the same observer as a0.t_2.
package app.state;

import kotlin.jvm.functions.Function1;

public final class LazyState extends a0.t_2 {
    public LazyState(Function1 onChangedExecutor) {
        super(onChangedExecutor);
    }
}
