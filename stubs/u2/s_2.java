/*
 * Stands in for kotlinx.coroutines.CoroutineScope (R8-renamed: coroutineContext is p()). It is a
 * real CoroutineScope; of() sees a scope kotlinx made (a launched coroutine) under this name.
 */
package u2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface s_2 extends CoroutineScope {
    /** coroutineContext */
    b2.h_2 p();

    @Override
    default CoroutineContext getCoroutineContext() {
        return p();
    }

    /** The scope under this name: itself when it is one, else a view that forwards to it. */
    static s_2 of(CoroutineScope scope) {
        return scope instanceof s_2 ? (s_2) scope : new View(scope);
    }

    /** A kotlinx scope seen as s_2 (and scope.TaskScope). */
    final class View implements scope.TaskScope {
        private final CoroutineScope scope;

        View(CoroutineScope scope) {
            this.scope = scope;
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
}
