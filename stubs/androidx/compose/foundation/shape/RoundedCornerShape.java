/* Stands in for androidx.compose.foundation.shape.RoundedCornerShape (a corner in dp, or a circle). */
package androidx.compose.foundation.shape;


public final class RoundedCornerShape extends compose.host.ShapeImpl {
    public RoundedCornerShape(float cornerDp) {
        super(cornerDp, false);
    }

    public RoundedCornerShape(float cornerDp, boolean circle) {
        super(cornerDp, circle);
    }
}
