/* Stands in for androidx.compose.foundation.shape.RoundedCornerShape (ScreenContent's name). */
package app.carplay.bridge.unit;


public final class DpValue extends compose.host.ShapeImpl {
    public DpValue(float cornerDp, boolean circle) {
        super(cornerDp, circle);
    }
}
