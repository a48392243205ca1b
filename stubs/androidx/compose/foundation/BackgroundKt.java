/* Stands in for androidx.compose.foundation.BackgroundKt: Modifier.background(color, shape). */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;


public final class BackgroundKt {
    private BackgroundKt() {
    }

    public static Modifier background(Object modifier, long color, Object shape) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Background(color, shape));
    }
}
