/* Stands in for androidx.compose.ui.draw.DrawModifierKt (R8 name): a = Modifier.drawWithCache(block). */
package J0;

import kotlin.jvm.functions.Function1;

public final class m_2 {
    private m_2() {
    }

    /** The draw block chained onto the modifier as one element. */
    public static c0.p_2 a(Object modifier, Function1 block) {
        return compose.host.ModChain.of(modifier, block);
    }
}
