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
        val anim = owner.secondAnimatable
        if (anim != null) {
            // The spec choice matches the primary continuation, so both animatables follow the
            // same useDefaultSpec flag.
            val animationSpec =
                if (owner.useDefaultSpec) {
                    androidx.compose.material3.SwitchKt.SnapSpec
                } else {
                    owner.animationSpec
                }

            androidx.compose.animation.core.Animatable.animateTo(anim, value, animationSpec)
        }
    }
}
