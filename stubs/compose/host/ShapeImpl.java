/* Part of the Jetpack Compose stand-in: a Shape (rectangle, rounded corners in dp, circle), the base of every shape
 * stand-in (androidx.compose.ui.graphics.Shape, RoundedCornerShape ...). */
package compose.host;

public class ShapeImpl {
    public final float cornerDp;
    public final boolean circle;

    public ShapeImpl(float cornerDp, boolean circle) {
        this.cornerDp = cornerDp;
        this.circle = circle;
    }

    public static float corner(Object shape) {
        return shape instanceof ShapeImpl ? ((ShapeImpl) shape).cornerDp : 0f;
    }

    public static boolean isCircle(Object shape) {
        return shape instanceof ShapeImpl && ((ShapeImpl) shape).circle;
    }
}
