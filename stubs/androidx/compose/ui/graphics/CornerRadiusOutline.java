/* Stands in for androidx.compose.ui.graphics.Outline as CornerRadiusShape makes it (a rounded
 * rectangle in pixels); drawOutline draws it with a colour. */
package androidx.compose.ui.graphics;

import android.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.AndroidCanvasDrawScope;

public final class CornerRadiusOutline {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float cornerRadius;

    public CornerRadiusOutline(float left, float top, float right, float bottom, float cornerRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.cornerRadius = cornerRadius;
    }

    /** drawOutline(outline, color); color is an ARGB int in the low bits. */
    public static void drawOutline(AndroidCanvasDrawScope scope, CornerRadiusOutline outline, long color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) color);
        scope.canvas.drawRoundRect(outline.left, outline.top, outline.right, outline.bottom, outline.cornerRadius,
                outline.cornerRadius, paint);
    }
}
