/* Stands in for androidx.compose.ui.graphics.RectangleShape (DripButtonContent name). */
package shape;

public final class Shapes {
    public static final compose.host.ShapeImpl rectangle = new compose.host.ShapeImpl(0f, false);

    private Shapes() {
    }
}
