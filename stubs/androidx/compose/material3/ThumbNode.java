// Stand-in for Material3 Switch ThumbNode: size and offset animatables, whether the thumb is pressed (then the
// SnapSpec is used), the animation spec and the interaction source.
package androidx.compose.material3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class ThumbNode {
    public Animatable animatable;
    public Animatable secondAnimatable;
    public boolean useDefaultSpec;
    public Object animationSpec;
    public final MutableInteractionSource interactionSource;

    public ThumbNode(MutableInteractionSource source, Object animationSpec) {
        this.interactionSource = source;
        this.animationSpec = animationSpec;
    }
}
