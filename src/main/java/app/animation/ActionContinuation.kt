/*
 * Wraps the action in an ActionStep tagged 1 and passes it to the source's channel through k.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class ActionContinuation(
    val source: r.j_2,
    val action: androidx.compose.runtime.snapshots.SnapshotStateList,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = source.a
        val msg = ActionStep(action, 1)

        channel.k(msg)
    }
}
