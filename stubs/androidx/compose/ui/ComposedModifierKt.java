/* Stands in for androidx.compose.ui.ComposedModifierKt: Modifier.composed and materializeModifier. */
package androidx.compose.ui;

public final class ComposedModifierKt {
    private ComposedModifierKt() {
    }

    /** Modifier.composed(factory): the factory element chained onto the modifier. */
    public static compose.host.ModChain composed(Object modifier, Object factory) {
        return compose.host.ModChain.of(modifier, factory);
    }

    public static Modifier materializeModifier(compose.recomposer.Composer composer, Object modifier) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
