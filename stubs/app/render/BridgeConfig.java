// Stand-in for Compose ui graphics Shape (a rounded-corner shape): createOutline for a size.
package app.render;

public final class BridgeConfig {
    public final float cornerRadiusPx;

    public BridgeConfig(float cornerRadiusPx) {
        this.cornerRadiusPx = cornerRadiusPx;
    }

    public Painter create(long size, app.compose.unit.LayoutDirection direction, app.compose.DrawScope density) {
        float w = Float.intBitsToFloat((int) (size >> 32));
        float h = Float.intBitsToFloat((int) size);
        return new Painter(0f, 0f, w, h, Math.min(cornerRadiusPx, Math.min(w, h) / 2f));
    }
}
