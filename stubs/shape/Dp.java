/* Stands in for androidx.compose.foundation.shape.RoundedCornerShape (CarPlayStatusContent name). */
package shape;

public final class Dp extends compose.host.ShapeImpl {
    public Dp(float cornerDp) {
        super(cornerDp, false);
    }
}
