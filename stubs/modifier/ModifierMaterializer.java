/* Stands in for androidx.compose.ui.materializeModifier. */
package modifier;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static ModifierChain materialize(compose.recomposer.Composer composer, Object modifier) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
