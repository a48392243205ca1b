// Stand-in for Compose ui graphics BlendMode as a draw parameter (not the app's bridge-mode setting).
package app.render;

public final class BridgeMode {
    public static final BridgeMode SrcOver = new BridgeMode(android.graphics.BlendMode.SRC_OVER);

    public final android.graphics.BlendMode mode;

    public BridgeMode(android.graphics.BlendMode mode) {
        this.mode = mode;
    }
}
