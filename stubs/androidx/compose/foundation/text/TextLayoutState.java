/* Stands in for the Compose foundation text layout state: state keeps the latest layout result. */
package androidx.compose.foundation.text;

import androidx.compose.animation.core.Animatable;

public final class TextLayoutState {
    public final Animatable.Value state = new Animatable.Value(null);
}
