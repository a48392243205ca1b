/* Stands in for androidx.compose.foundation.shape.RoundedCornerShape (R8 name). */
package x;

public final class d_2 extends compose.host.ShapeImpl {
    public d_2(float cornerDp) {
        super(cornerDp, false);
    }
}
