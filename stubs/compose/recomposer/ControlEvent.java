/* Stands in for androidx.compose.runtime.RecomposeScopeImpl / ScopeUpdateScope: what endRestartGroup returns; the
 * caller stores its rerun lambda in block, or through updateScope in updateScopeBlock. The stand-in recomposes from
 * the root, so the block is kept, not run; invalidate() asks the host to compose again. */
package compose.recomposer;

public class ControlEvent {
    public Object block;
    /** The rerun block set by updateScope. */
    public Object updateScopeBlock;
    /** currentToken, trackedInstances, trackedDependencies */
    public int currentToken;
    public Object trackedInstances;
    public androidx.collection.MutableScatterMap trackedDependencies;

    public ControlEvent() {
    }

    /** The rerun lambda, under whichever field name the caller set it. */
    public Object rerun() {
        return updateScopeBlock != null ? updateScopeBlock : block;
    }

    /** invalidate(): asks the host to compose again. */
    public void invalidate() {
        compose.host.ComposeHost.invalidateAll();
    }
}
