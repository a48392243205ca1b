/* Stands in for androidx.compose.ui.graphics.drawscope.DrawScope: the draw context, size and
 * center; the statics drawRect, drawPath and drawCircle ($default forms) draw into the context's
 * canvas. */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Color;

public abstract class DrawScope {
    public abstract Context getDrawContext();

    public abstract long getSize();

    public long getCenter() {
        long size = getSize();
        return Offset.pack(Float.intBitsToFloat((int) (size >> 32)) / 2f, Float.intBitsToFloat((int) size) / 2f);
    }

    /** DrawContext: the transform, the canvas and the size. */
    public static class Context {
        public final DrawTransform transform = new DrawTransform();
        public Canvas canvas;
        public long size;

        public Canvas getCanvas() {
            return canvas;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    public static void drawRect(DrawScope scope, long color, long size, int defaults) {
        Canvas canvas = scope.getDrawContext().getCanvas();
        if (canvas == null) {
            return;
        }
        // Ignores the defaults mask and draws from 0,0 at the given size; Compose fills a
        // defaulted size from the scope.
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(compose.host.Ui.argb(color));
        canvas.canvas.drawRect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size), paint);
    }

    public static void drawPath(DrawScope scope, AndroidPath path, Object brush, float alpha, DrawStyle style, int defaults) {
        Canvas canvas = scope.getDrawContext().getCanvas();
        if (canvas == null) {
            return;
        }
        // Alpha, cap, join and miter are ignored here, unlike Compose.
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        if (brush instanceof Color) {
            paint.setColor(compose.host.Ui.argb(((Color) brush).value));
        }
        if (style instanceof Stroke) {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(((Stroke) style).width);
        }
        canvas.canvas.drawPath(path.internalPath, paint);
    }

    /** drawCircle$default(color, radius, center) */
    public static void drawCircle(DrawScope scope, long color, float radius, long center, int defaults) {
        Canvas canvas = scope.getDrawContext().getCanvas();
        if (canvas == null) {
            return;
        }
        // Ignores the mask; Compose defaults radius to half the shorter side, center to the
        // scope's.
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(compose.host.Ui.argb(color));
        canvas.canvas.drawCircle(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) center), radius, paint);
    }
}
