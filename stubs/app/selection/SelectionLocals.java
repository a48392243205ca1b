/* Stands in for androidx.compose.foundation.text.selection.LocalTextSelectionColors. */
package app.selection;


public final class SelectionLocals {
    public static final compose.host.Local selection = new compose.host.Local(
            new app.carplay.bridge.ui.TextSelectionColors(compose.host.Ui.color(0xFF38BDF8L),
                    compose.host.Ui.withAlpha(compose.host.Ui.color(0xFF38BDF8L), 0.4f)));

    private SelectionLocals() {
    }
}
