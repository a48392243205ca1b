/* Stands in for androidx.compose.ui.Modifier, with its companion (the empty modifier). */
package androidx.compose.ui;

public interface Modifier extends compose.host.Mod {
    /** The empty modifier as DripButtonContent names it (Modifier.Companion). */
    Modifier Companion = compose.host.ModChain.EMPTY;

    @Override
    Modifier then(compose.host.Mod other);
}
