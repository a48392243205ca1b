/*
 * Does the same work for the owner's secondAnimatable. It passes that animatable, the stored float
 * and a chosen spec to androidx.compose.animation.core.Animatable.animateTo, and skips the call when it is null.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class SecondFloatAnimationContinuation(
    val owner: androidx.compose.material3.ThumbNode,
    val value: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val f = this.owner
        val anim = f.secondAnimatable
        if (anim != null) {
            val invoke = value
            // The spec choice matches the primary continuation, so both animatables follow the
            // same useDefaultSpec flag.
            val animationSpec =
                if (f.useDefaultSpec) {
                    androidx.compose.material3.SwitchKt.SnapSpec
                } else {
                    f.animationSpec
                }

            androidx.compose.animation.core.Animatable.animateTo(anim, invoke, animationSpec)
        }
    }
}
