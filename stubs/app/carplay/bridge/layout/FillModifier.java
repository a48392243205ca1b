/* Stands in for Modifier.fillMaxWidth() (ScreenContent's name). */
package app.carplay.bridge.layout;


public class FillModifier extends compose.host.ModChain {
    public FillModifier(boolean width, boolean height) {
        super(new compose.host.Els.Fill(width, height));
    }
}
