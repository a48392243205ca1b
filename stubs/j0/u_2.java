/* Stands in for androidx.compose.ui.graphics statics (R8-merged): x = RectF.toComposeRect. */
package j0;

public final class u_2 {
    private u_2() {
    }

    public static i0.c_2 x(android.graphics.RectF rect) {
        return new i0.c_2(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** ImageBitmap(width, height, config): config 1 = Alpha8. */
    public static d_2 f(int width, int height, int config) {
        return new d_2(android.graphics.Bitmap.createBitmap(Math.max(1, width), Math.max(1, height),
                config == 1 ? android.graphics.Bitmap.Config.ALPHA_8 : android.graphics.Bitmap.Config.ARGB_8888));
    }

    /** Canvas(image). */
    public static a_2 a(d_2 image) {
        return new a_2(new android.graphics.Canvas(image.a));
    }

    /** Color.toArgb (used by airplay.rtsp.PaintSink's paint role). */
    public static int v(long color) {
        return compose.host.Ui.argb(color);
    }

    /** BlendMode.toAndroidBlendMode: Compose blend mode number to android.graphics.BlendMode (PaintSink's paint role). */
    public static android.graphics.BlendMode s(int mode) {
        android.graphics.BlendMode[] modes = android.graphics.BlendMode.values();
        return mode >= 0 && mode < modes.length ? modes[mode] : android.graphics.BlendMode.SRC_OVER;
    }

    /** Color(argb: Int) (used by app.convert.IntToLongConverter). */
    public static long c(int argb) {
        return compose.host.Ui.color(argb & 0xFFFFFFFFL);
    }

    /** Color(argb as a long) */
    public static long d(long argb) {
        return compose.host.Ui.color(argb);
    }
}
