// Stand-in for Material3 Switch ThumbNode: size and offset animatables, whether the thumb is
// pressed (then the default snap spec is used), the animation spec and the interaction source.
package app.animation;

public final class AnimationOwner {
    public m.c_2 animatable;
    public m.c_2 secondAnimatable;
    public boolean useDefaultSpec;
    public Object animationSpec;
    public final r.j_2 source;

    public AnimationOwner(r.j_2 source, Object animationSpec) {
        this.source = source;
        this.animationSpec = animationSpec;
    }
}
