// Stand-in for Compose ui graphics Outline (a rounded rectangle here); draw is DrawScope.drawOutline
// with a colour.
package app.render;

import android.graphics.Paint;

public final class Painter {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float cornerRadius;

    public Painter(float left, float top, float right, float bottom, float cornerRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.cornerRadius = cornerRadius;
    }

    /** drawOutline(outline, color); color is an ARGB int in the low bits. */
    public static void draw(app.paint.Drawing scope, Painter outline, long color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) color);
        scope.canvas.drawRoundRect(outline.left, outline.top, outline.right, outline.bottom, outline.cornerRadius,
                outline.cornerRadius, paint);
    }
}
