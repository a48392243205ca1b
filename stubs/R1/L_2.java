/* Stands in for androidx.compose.ui.graphics.drawscope.DrawTransform / DrawResult (R8 name): G translate, E scale. */
package R1;

public class L_2 {
    public final android.graphics.Matrix matrix = new android.graphics.Matrix();

    public L_2() {
    }

    public void G(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public void E(float sx, float sy, long pivot) {
        matrix.postScale(sx, sy, i0.b_2.x(pivot), i0.b_2.y(pivot));
    }
}
