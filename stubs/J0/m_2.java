/* Stands in for androidx.compose.ui.draw.DrawModifierKt (R8 name): a = Modifier.drawWithCache(block). */
package J0;

public final class m_2 {
    private m_2() {
    }

    /** The draw block chained onto the modifier as one element. */
    public static c0.p_2 a(Object modifier, k2.c_2 block) {
        return compose.host.ModChain.of(modifier, block);
    }
}
