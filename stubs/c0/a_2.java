/* Stands in for androidx.compose.ui statics (R8-merged): c = materializeModifier. */
package c0;

public final class a_2 {
    private a_2() {
    }

    public static p_2 c(compose.recomposer.Composer composer, Object modifier) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
