/* Stands in for androidx.compose.ui.graphics.Shape. */
package app.carplay.bridge.graphics;


public class Shape extends compose.host.ShapeImpl {
    public Shape(float cornerDp, boolean circle) {
        super(cornerDp, circle);
    }
}
