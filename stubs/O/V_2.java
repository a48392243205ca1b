/* Stands in for androidx.compose.runtime.LaunchedEffectImpl (R8 name): runs task in a coroutine of the composition's
 * context while it stays remembered. */
package O;

public final class V_2 extends compose.host.Effects.LaunchedEffectImpl {
    public V_2(Object parentCoroutineContext, Object task) {
        super(parentCoroutineContext, task);
    }
}
