/* Stands in for androidx.compose.foundation.layout padding(horizontal, vertical) with its $default mask
 * (DripButtonContent name). */
package layout;

import androidx.compose.ui.Modifier;

public final class Box {
    private Box() {
    }

    public static Modifier padding(Object modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0f : horizontal;
        float v = (defaults & 2) != 0 ? 0f : vertical;
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad(h, v, h, v));
    }
}
