// Stand-in for a Compose animation state holder: the animated value b (a State) and the running
// flag f.
package m;

import androidx.compose.animation.core.Animatable;

public final class m_2 {
    public final Animatable.Value b;
    public boolean f;

    public m_2(Object initialValue) {
        this.b = new Animatable.Value(initialValue);
    }

    /** The animation's value and its vector form arrived: the value is shown. */
    public void h(Object value, Object vector) {
        b.setValue(value);
    }
}
