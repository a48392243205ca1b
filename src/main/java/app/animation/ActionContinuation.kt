/*
 * Wraps pressInteractions in an ElevationInteractionCollector tagged 1 and passes it to the source's
 * interactions through collect.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class ActionContinuation(
    val source: androidx.compose.foundation.interaction.MutableInteractionSource,
    val pressInteractions: androidx.compose.runtime.snapshots.SnapshotStateList,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val interactionFlow = source.interactions
        val collector = androidx.compose.material3.ElevationInteractionCollector(pressInteractions, 1)

        interactionFlow.collect(collector)
    }
}
