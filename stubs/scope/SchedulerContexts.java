/* Stands in for kotlinx.coroutines.Dispatchers under the name scope.SchedulerContexts (DEFAULT = Dispatchers.Default). */
package scope;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class SchedulerContexts {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();

    private SchedulerContexts() {
    }
}
