/*
 * Wraps the action in an ElevationInteractionCollector tagged 1 and passes it to the source's interactions
 * through collect.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class ActionContinuation(
    val source: androidx.compose.foundation.interaction.MutableInteractionSource,
    val action: androidx.compose.runtime.snapshots.SnapshotStateList,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = source.interactions
        val msg = androidx.compose.material3.ElevationInteractionCollector(action, 1)

        channel.collect(msg)
    }
}
