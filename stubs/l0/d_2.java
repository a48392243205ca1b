/* Stands in for androidx.compose.ui.graphics.drawscope.DrawScope (R8 name): b0 drawContext, d size, v center; statics
 * H = drawRect$default, F = drawPath$default, drawing into the context's canvas. */
package l0;

public abstract class d_2 {
    public abstract Context b0();

    public abstract long d();

    public long v() {
        long size = d();
        return i0.b_2.pack(Float.intBitsToFloat((int) (size >> 32)) / 2f, Float.intBitsToFloat((int) size) / 2f);
    }

    /** DrawContext: b the transform, u() the canvas, y() / J(size) the size. */
    public static class Context {
        public final R1.L_2 b = new R1.L_2();
        public j0.a_2 canvas;
        public long size;

        public j0.a_2 u() {
            return canvas;
        }

        public long y() {
            return size;
        }

        public void J(long size) {
            this.size = size;
        }
    }

    public static void H(d_2 scope, long color, long size, int defaults) {
        j0.a_2 canvas = scope.b0().u();
        if (canvas == null) {
            return;
        }
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(compose.host.Ui.argb(color));
        canvas.canvas.drawRect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size), paint);
    }

    public static void F(d_2 scope, j0.h_2 path, Object brush, float alpha, e_2 style, int defaults) {
        j0.a_2 canvas = scope.b0().u();
        if (canvas == null) {
            return;
        }
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        if (brush instanceof j0.o_2) {
            paint.setColor(compose.host.Ui.argb(((j0.o_2) brush).a));
        }
        if (style instanceof h_2) {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(((h_2) style).width);
        }
        canvas.canvas.drawPath(path.a, paint);
    }

    /** drawCircle$default(color, radius, center) */
    public static void X(d_2 scope, long color, float radius, long center, int defaults) {
        j0.a_2 canvas = scope.b0().u();
        if (canvas == null) {
            return;
        }
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(compose.host.Ui.argb(color));
        canvas.canvas.drawCircle(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) center), radius, paint);
    }
}
