/*
 * When the owner has a primary animatable, passes it, the stored float value and a chosen spec to
 * androidx.compose.animation.core.Animatable.animateTo. When the animatable is null it does nothing.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class FloatAnimationContinuation(
    val owner: androidx.compose.material3.ThumbNode,
    val value: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val anim = owner.animatable
        if (anim != null) {
            // When useDefaultSpec is set, SwitchKt.SnapSpec is used and the owner's
            // own animationSpec is ignored.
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
