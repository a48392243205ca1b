/* Stands in for androidx.compose.animation.core.VectorizedAnimationSpec with a duration (valueAt/velocityAt by play time, delay, duration). */
package app.anim;

public interface Value {
    ResultSource valueAt(long playTimeNanos, ResultSource start, ResultSource end, ResultSource velocity);

    ResultSource velocityAt(long playTimeNanos, ResultSource start, ResultSource end, ResultSource velocity);

    int delay();

    int duration();
}
