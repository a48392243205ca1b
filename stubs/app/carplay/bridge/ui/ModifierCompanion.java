/* Stands in for androidx.compose.ui.Modifier.Companion (the empty modifier), ScreenContent's name. */
package app.carplay.bridge.ui;


public final class ModifierCompanion extends compose.host.ModChain {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(java.util.Collections.emptyList());
    }
}
