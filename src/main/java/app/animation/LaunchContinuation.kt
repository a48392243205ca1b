/*
 * Builds a task from a fresh Ref.IntRef holder and the owner, then hands it to the owner's interaction
 * source through collect, suspending inside that call.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class LaunchContinuation(
    val owner: androidx.compose.material3.ThumbNode,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = kotlin.jvm.internal.Ref.IntRef()

        val interactionFlow = owner.interactionSource.interactions

        val collector = androidx.compose.material3.ThumbNodeInteractionCollector(2, holder, owner)

        // Collecting never completes normally.
        interactionFlow.collect(collector)
    }
}
