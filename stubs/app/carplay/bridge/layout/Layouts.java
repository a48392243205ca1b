/* Stands in for androidx.compose.foundation.layout padding(...) overloads ($default masks in the last int) and
 * Spacer (spacer). */
package app.carplay.bridge.layout;

import androidx.compose.ui.Modifier;


public final class Layouts {
    private Layouts() {
    }

    /** padding(horizontal, vertical); defaults bit 1 = horizontal, 2 = vertical. */
    public static Modifier padding(Object modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0f : horizontal;
        float v = (defaults & 2) != 0 ? 0f : vertical;
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad(h, v, h, v));
    }

    /** padding(start, top, end, bottom); defaults bits 1, 2, 4, 8. */
    public static Modifier paddingAll(Object modifier, float start, float top, float end, float bottom,
            int defaults) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad((defaults & 1) != 0 ? 0f : start,
                (defaults & 2) != 0 ? 0f : top, (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom));
    }

    /** padding(horizontal, vertical). */
    public static Modifier paddingHorizontal(Object modifier, float horizontal, float vertical) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad(horizontal, vertical, horizontal, vertical));
    }

    public static void spacer(compose.recomposer.Composer composer, Object modifier) {
        compose.host.Ui.spacer(composer, modifier);
    }
}
