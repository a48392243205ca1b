/* Stands in for androidx.compose.foundation.ScrollState: the value and max value states and the
 * accumulator of the fractional scroll. */
package androidx.compose.foundation;

public class ScrollState {
    public final IntState valueState = new IntState(0);
    public final IntState maxValueState = new IntState(Integer.MAX_VALUE);
    public float accumulator;

    public ScrollState() {
    }

    /** ScrollState(initial) */
    public ScrollState(int initial) {
        this.valueState.setIntValue(initial);
    }

    /** A mutable int state: getIntValue() get, setIntValue(v) set. */
    public static final class IntState {
        private final compose.host.StateImpl state;

        public IntState(int initial) {
            this.state = new compose.host.StateImpl(initial);
        }

        public int getIntValue() {
            return (Integer) state.getValue();
        }

        public void setIntValue(int value) {
            state.setValue(value);
        }
    }
}
