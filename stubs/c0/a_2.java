/* Stands in for androidx.compose.ui statics (R8-merged): c = materializeModifier. */
package c0;

public final class a_2 {
    /** Alignment.TopRight and Alignment.TopLeft, the corners a selection handle hangs from. */
    public static final d_2 a = new d_2(1f, -1f);
    public static final d_2 b = new d_2(-1f, -1f);

    private a_2() {
    }

    /** Modifier.composed(factory): the factory element chained onto the modifier. */
    public static compose.host.ModChain a(Object modifier, Object factory) {
        return compose.host.ModChain.of(modifier, factory);
    }

    public static p_2 c(compose.recomposer.Composer composer, Object modifier) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
