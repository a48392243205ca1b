// Stand-in for Compose animation-core Animatable: a value that snaps or animates to a target. The
// stand-in animates in one step: it ends at the target at once.
package androidx.compose.animation.core;

public final class Animatable {
    /** The animated value, read as State. */
    public static final class Value {
        private Object value;

        public Value(Object value) {
            this.value = value;
        }

        public synchronized Object getValue() {
            return value;
        }

        public synchronized void setValue(Object value) {
            this.value = value;
        }
    }

    public final Value internalState;
    public Object lastSpec;

    public Animatable(Object initialValue) {
        this.internalState = new Value(initialValue);
    }

    /** snapTo */
    public Object snapTo(Object target) {
        internalState.setValue(target);
        return kotlin.Unit.INSTANCE;
    }

    /** animateTo(target, spec) */
    public static Object animateTo(Animatable animatable, float target, Object spec) {
        animatable.lastSpec = spec;
        animatable.internalState.setValue(target);
        return kotlin.Unit.INSTANCE;
    }
}
