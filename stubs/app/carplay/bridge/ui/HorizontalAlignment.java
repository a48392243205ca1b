/* Stands in for androidx.compose.ui.Alignment.Horizontal (ScreenContent's name). */
package app.carplay.bridge.ui;


public class HorizontalAlignment extends compose.host.Align {
    public HorizontalAlignment(float bias) {
        super(compose.host.Align.HORIZONTAL, bias);
    }
}
