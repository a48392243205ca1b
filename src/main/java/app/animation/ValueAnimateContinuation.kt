/*
 * Moves the animatable toward targetValue when its current value differs from targetValue. It
 * either sets the value at once or hands the work to ElevationKt.animateElevation, then stores previous into
 * stateHolder.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class ValueAnimateContinuation(
    val animatable: androidx.compose.animation.core.Animatable,
    val targetValue: Float,
    val animate: Boolean,
    val previous: androidx.compose.foundation.interaction.PressInteraction,
    val stateHolder: compose.recomposer.StateHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = (animatable.internalState.value as androidx.compose.ui.unit.Dp).value

        // If the current value already equals targetValue by androidx.compose.ui.unit.Dp.equalsImpl0, nothing runs, and
        // stateHolder keeps its value.
        if (!androidx.compose.ui.unit.Dp.equalsImpl0(current, targetValue)) {

            if (!animate) {

                val targetValueHolder = androidx.compose.ui.unit.Dp(targetValue)

                animatable.snapTo(targetValueHolder)

            } else {

                // The old holder value must be read here, before the assignment below replaces it
                // with previous.
                val lastInteraction = stateHolder.value as androidx.compose.foundation.interaction.PressInteraction

                androidx.compose.material3.ElevationKt.animateElevation(
                    animatable,
                    targetValue,
                    lastInteraction,
                    previous
                )
            }

            stateHolder.value = previous
        }
    }
}
