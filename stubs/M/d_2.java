// Stand-in for Material animateElevation: moves a Dp Animatable to the target elevation.
package M;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.unit.Dp;

public final class d_2 {
    private d_2() {
    }

    public static Object a(Animatable animatable, float target, r.i_2 from, r.i_2 to) {
        animatable.lastSpec = to;
        return animatable.snapTo(new Dp(target));
    }
}
