// Stand-in for Material3 Switch ThumbNode: size and offset animatables, whether the thumb is
// pressed (then the default snap spec is used), the animation spec and the interaction source.
package app.animation;

import androidx.compose.animation.core.Animatable;

public final class AnimationOwner {
    public Animatable animatable;
    public Animatable secondAnimatable;
    public boolean useDefaultSpec;
    public Object animationSpec;
    public final r.j_2 source;

    public AnimationOwner(r.j_2 source, Object animationSpec) {
        this.source = source;
        this.animationSpec = animationSpec;
    }
}
