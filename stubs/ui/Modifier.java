/* Stands in for androidx.compose.ui.Modifier with its companion (the empty modifier), DripButtonContent's name. */
package ui;

public interface Modifier extends compose.host.Mod {
    Modifier companion = compose.host.ModChain.EMPTY;

    @Override
    Modifier then(compose.host.Mod other);
}
