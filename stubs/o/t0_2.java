/* Stands in for androidx.compose.foundation.ScrollState (R8 name): a the value, e the max value, f the accumulator. */
package o;

public class t0_2 {
    public final IntState a = new IntState(0);
    public final IntState e = new IntState(Integer.MAX_VALUE);
    public float f;

    public t0_2() {
    }

    /** ScrollState(initial) */
    public t0_2(int initial) {
        this.a.h(initial);
    }

    /** A mutable int state: g() get, h(v) set. */
    public static final class IntState {
        private final compose.host.StateImpl state;

        public IntState(int initial) {
            this.state = new compose.host.StateImpl(initial);
        }

        public int g() {
            return (Integer) state.getValue();
        }

        public void h(int value) {
            state.setValue(value);
        }
    }
}
