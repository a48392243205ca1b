// Stand-in for androidx.compose.material3.ElevationKt: animateElevation moves a Dp Animatable to the target
// elevation.
package androidx.compose.material3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.unit.Dp;

public final class ElevationKt {
    private ElevationKt() {
    }

    public static Object animateElevation(Animatable animatable, float target, PressInteraction from, PressInteraction to) {
        animatable.lastSpec = to;
        return animatable.snapTo(new Dp(target));
    }
}
