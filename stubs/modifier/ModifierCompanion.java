/* Stands in for androidx.compose.ui.Modifier.Companion (ConnectionModeContent / CarPlayStatusContent name). */
package modifier;

public final class ModifierCompanion extends compose.host.ModChain {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(java.util.Collections.emptyList());
    }
}
