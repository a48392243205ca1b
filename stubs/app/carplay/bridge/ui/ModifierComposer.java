/* Stands in for androidx.compose.ui.materializeModifier (materialize). */
package app.carplay.bridge.ui;


public final class ModifierComposer {
    private ModifierComposer() {
    }

    public static Slot materialize(compose.recomposer.Composer composer, Object modifier) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
