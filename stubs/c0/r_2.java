// Stand-in for Compose ui MotionDurationScale (R8 name): a coroutine context element whose scale
// factor q() multiplies animation durations.
package c0;

import kotlin.coroutines.CoroutineContext;

public interface r_2 extends CoroutineContext.Element {
    /** MotionDurationScale.Key */
    CoroutineContext.Key KEY = new CoroutineContext.Key() {
        @Override
        public String toString() {
            return "MotionDurationScale";
        }
    };

    /** scaleFactor */
    float q();

    @Override
    default CoroutineContext.Key getKey() {
        return KEY;
    }
}
