/* Stands in for androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec: the value
 * and velocity at a play time, the duration and the delay. */
package androidx.compose.animation.core;

public interface VectorizedDurationBasedAnimationSpec {
    AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    int getDurationMillis();

    int getDelayMillis();
}
