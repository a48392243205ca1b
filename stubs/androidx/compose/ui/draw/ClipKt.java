/* Stands in for androidx.compose.ui.draw.ClipKt: Modifier.clip(shape). */
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;


public final class ClipKt {
    private ClipKt() {
    }

    public static Modifier clip(Object modifier, Object shape) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Clip(shape));
    }
}
