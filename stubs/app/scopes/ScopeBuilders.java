/* Stands in for kotlinx.coroutines.CoroutineScopeKt.coroutineScope under the name app.scopes.ScopeBuilders; kotlinx does the work. */
package app.scopes;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeBuilders {
    private ScopeBuilders() {
    }

    /** coroutineScope(block): runs block in a child scope and waits for its children. */
    public static Object runInScope(Function2 block, kotlin.coroutines.Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
