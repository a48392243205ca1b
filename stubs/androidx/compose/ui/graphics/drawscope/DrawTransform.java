/* Stands in for androidx.compose.ui.graphics.drawscope.DrawTransform (also returned as the
 * DrawResult of CacheDrawScope.onDrawWithContent): translate and scale. */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.geometry.Offset;

public class DrawTransform {
    public final android.graphics.Matrix matrix = new android.graphics.Matrix();

    public DrawTransform() {
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public void scale(float sx, float sy, long pivot) {
        matrix.postScale(sx, sy, Offset.x(pivot), Offset.y(pivot));
    }
}
