/* Stands in for androidx.compose.ui.Modifier (ScreenContent's name). */
package app.carplay.bridge.ui;

public interface Slot extends compose.host.Mod {
    @Override
    Slot then(compose.host.Mod other);
}
