// Stand-in for a Compose animation state holder: the animated value (a State) and the running flag.
package androidx.compose.animation.core;

public final class AnimationStateHolder {
    public final Animatable.Value value;
    public boolean running;

    public AnimationStateHolder(Object initialValue) {
        this.value = new Animatable.Value(initialValue);
    }

    /** The animation's value and its vector form arrived: the value is shown. */
    public void onFrame(Object value, Object vector) {
        this.value.setValue(value);
    }
}
