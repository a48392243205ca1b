/* Stands in for androidx.compose.ui.MotionDurationScale: a coroutine context element whose scale
 * factor multiplies animation durations. */
package androidx.compose.ui;

import kotlin.coroutines.CoroutineContext;

public interface MotionDurationScale extends CoroutineContext.Element {
    /** MotionDurationScale.Key */
    CoroutineContext.Key KEY = new CoroutineContext.Key() {
        @Override
        public String toString() {
            return "MotionDurationScale";
        }
    };

    /** scaleFactor */
    float getScaleFactor();

    @Override
    default CoroutineContext.Key getKey() {
        return KEY;
    }
}
