/* Stands in for Modifier.fillMaxWidth() (ConnectionModeContent / CarPlayStatusContent name). */
package layout;

public class FillModifier extends compose.host.ModChain {
    public FillModifier(boolean width, boolean height) {
        super(new compose.host.Els.Fill(width, height));
    }
}
