/* Stands in for androidx.compose.ui.Modifier.Companion (INSTANCE). */
package androidx.compose.ui;

public final class ModifierCompanion extends compose.host.ModChain {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(java.util.Collections.emptyList());
    }
}
