/* Stands in for RowScope.weight(weight) (ScreenContent's name). */
package app.carplay.bridge.layout;


public final class Weights {
    private Weights() {
    }

    public static app.carplay.bridge.ui.Slot weight(float weight) {
        return new compose.host.ModChain(new compose.host.Els.Weight(weight, true));
    }
}
