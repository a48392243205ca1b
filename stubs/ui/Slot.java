/* Stands in for androidx.compose.ui.Modifier (DripButtonContent's name). */
package ui;

public interface Slot extends compose.host.Mod {
    @Override
    Slot then(compose.host.Mod other);
}
