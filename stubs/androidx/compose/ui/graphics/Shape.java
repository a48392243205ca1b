/* Stands in for androidx.compose.ui.graphics.Shape. */
package androidx.compose.ui.graphics;


/**
 * A class here; Compose's Shape is an interface.
 */
public class Shape extends compose.host.ShapeImpl {
    public Shape(float cornerDp, boolean circle) {
        super(cornerDp, circle);
    }
}
