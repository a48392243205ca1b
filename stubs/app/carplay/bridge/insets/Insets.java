/* Stands in for androidx.compose.ui.draw.clip(shape) (misnamed Insets.padding). */
package app.carplay.bridge.insets;


public final class Insets {
    private Insets() {
    }

    public static app.carplay.bridge.ui.Slot padding(Object modifier, Object shape) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Clip(shape));
    }
}
