/* Part of the Jetpack Compose stand-in: ProduceStateScope — the state a producer writes and the coroutine scope it
 * runs in. */
package compose.host;

import compose.recomposer.StateHolder;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ProduceScope {
    public final StateHolder state;
    private final Object scope;

    public ProduceScope(StateHolder state, Object scope) {
        this.state = state;
        this.scope = scope;
    }

    /** The effect's scope, moved to context when one other than the empty context is given. */
    public CoroutineScope coroutineScope(Object context) {
        CoroutineScope base = (CoroutineScope) scope;
        if (context instanceof CoroutineContext
                && context != EmptyCoroutineContext.INSTANCE && !(context instanceof EmptyCoroutineContext)) {
            return CoroutineScopeKt.CoroutineScope(base.getCoroutineContext().plus((CoroutineContext) context));
        }
        return base;
    }

    public Object getValue() {
        return state.getValue();
    }

    public void setValue(Object value) {
        state.setValue(value);
    }
}
