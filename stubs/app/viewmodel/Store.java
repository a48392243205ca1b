// Stand-in for a library store registered with a Registry; it holds a scale state.
package app.viewmodel;

import androidx.compose.animation.core.Animatable;

public final class Store {
    public final Animatable.Value scale;

    public Store(float scale) {
        this.scale = new Animatable.Value(scale);
    }
}
