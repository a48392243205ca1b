/* Stands in for androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec (R8-renamed:
 * getValueFromNanos is h, getVelocityFromNanos is i, durationMillis is j, delayMillis is m). */
package m;

public interface g0_2 {
    r_2 h(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 i(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    int j();

    int m();
}
