/* Stands in for RowScope.weight(weight) (ScreenContent's name). */
package app.carplay.bridge.layout;

import androidx.compose.ui.Modifier;


public final class Weights {
    private Weights() {
    }

    public static Modifier weight(float weight) {
        return new compose.host.ModChain(new compose.host.Els.Weight(weight, true));
    }
}
