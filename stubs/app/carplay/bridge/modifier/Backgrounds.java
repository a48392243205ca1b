/* Stands in for androidx.compose.foundation.background(color, shape). */
package app.carplay.bridge.modifier;


public final class Backgrounds {
    private Backgrounds() {
    }

    public static app.carplay.bridge.ui.Slot background(Object modifier, long color, Object shape) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Background(color, shape));
    }
}
