// Stand-in for Compose ui MotionDurationScale (R8 name): a coroutine context element whose scale
// factor q() multiplies animation durations.
package c0;

public interface r_2 extends b2.f_2 {
    /** MotionDurationScale.Key */
    b2.g_2 KEY = new b2.g_2() {
        @Override
        public String toString() {
            return "MotionDurationScale";
        }
    };

    /** scaleFactor */
    float q();

    @Override
    default b2.g_2 getKey() {
        return KEY;
    }
}
