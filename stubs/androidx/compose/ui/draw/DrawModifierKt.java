/* Stands in for androidx.compose.ui.draw.DrawModifierKt: Modifier.drawWithCache(block). */
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class DrawModifierKt {
    private DrawModifierKt() {
    }

    /** The draw block chained onto the modifier as one element. */
    public static Modifier drawWithCache(Object modifier, Function1 block) {
        return compose.host.ModChain.of(modifier, block);
    }
}
