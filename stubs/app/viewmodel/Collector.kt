// Stand-in for the coroutine a DisposableEffect launches for a Registry: it marks the registry as
// collected until the coroutine is cancelled.
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class Collector(val registry: Registry, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        registry.collecting = true
        try {
            awaitCancellation()
        } finally {
            registry.collecting = false
        }
    }
}
