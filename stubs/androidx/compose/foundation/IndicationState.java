/* Stands in for a Compose foundation indication's state: whether the element is pressed (active)
 * or selected/hovered. */
package androidx.compose.foundation;

import androidx.compose.animation.core.Animatable;

public final class IndicationState {
    public final Animatable.Value active = new Animatable.Value(Boolean.FALSE);
    public final Animatable.Value selected = new Animatable.Value(Boolean.FALSE);
}
