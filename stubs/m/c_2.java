// Stand-in for Compose animation-core Animatable: a value that snaps or animates to a target. The
// stand-in animates in one step: it ends at the target at once.
package m;

public final class c_2 {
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

    public final Value e;
    public Object lastSpec;

    public c_2(Object initialValue) {
        this.e = new Value(initialValue);
    }

    /** snapTo */
    public Object d(Object target) {
        e.setValue(target);
        return kotlin.Unit.INSTANCE;
    }

    /** animateTo(target, spec) */
    public static Object b(c_2 animatable, float target, Object spec) {
        animatable.lastSpec = spec;
        animatable.e.setValue(target);
        return kotlin.Unit.INSTANCE;
    }
}
