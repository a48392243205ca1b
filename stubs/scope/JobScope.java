/* Stands in for kotlinx.coroutines.CoroutineScope(context + job) under the name scope.JobScope: a scope on the dispatcher, bound to the job. */
package scope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class JobScope implements TaskScope {
    private final CoroutineScope scope;

    public JobScope(CoroutineContext dispatcher, kotlinx.coroutines.Job job) {
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }

    @Override
    public b2.h_2 p() {
        return b2.ContextView.of(scope.getCoroutineContext());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override
    public String toString() {
        return scope.toString();
    }
}
