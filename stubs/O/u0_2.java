/* Stands in for androidx.compose.runtime.RecomposeScopeImpl (R8 name): d = the rerun block set by updateScope. */
package O;

public final class u0_2 extends compose.recomposer.ControlEvent {
    public Object d;
    /** currentToken, trackedInstances, trackedDependencies */
    public int e;
    public Object f;
    public j.H_2 g;

    public u0_2() {
    }

    @Override
    public Object rerun() {
        return d != null ? d : block;
    }

    /** invalidate(): asks the host to compose again. */
    public void d() {
        compose.host.ComposeHost.invalidateAll();
    }
}
