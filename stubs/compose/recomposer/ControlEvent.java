/* Stands in for androidx.compose.runtime.RecomposeScopeImpl / ScopeUpdateScope: what endRestartGroup returns; the
 * caller stores its rerun lambda in block. The stand-in recomposes from the root, so the block is kept, not run. */
package compose.recomposer;

public class ControlEvent {
    public Object block;

    public ControlEvent() {
    }

    /** The rerun lambda, under whichever field name the caller set it. */
    public Object rerun() {
        return block;
    }
}
