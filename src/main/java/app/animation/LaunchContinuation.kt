/*
 * Builds a task from a fresh Ref.IntRef holder and the owner, then hands it to the owner's source
 * channel through k, suspending inside that call.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class LaunchContinuation(
    val owner: AnimationOwner,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = kotlin.jvm.internal.Ref.IntRef()
        val f = this.owner

        val channel = f.source.a

        val selectionTask = J.T_2(2, holder, f)

        // Collecting never completes normally.
        channel.k(selectionTask)
    }
}
