/* Stands in for androidx.compose.ui.Alignment.Vertical (ScreenContent's name). */
package app.carplay.bridge.ui;


public class VerticalAlignment extends compose.host.Align {
    public VerticalAlignment(float bias) {
        super(compose.host.Align.VERTICAL, bias);
    }
}
