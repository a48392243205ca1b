/* Stands in for androidx.compose.ui.graphics.SolidColor. */
package app.carplay.bridge.graphics;


public final class SolidColor {
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }
}
