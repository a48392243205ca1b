/* Stands in for androidx.compose.ui.graphics.ColorKt (Color(argb), toArgb, compositeOver) and the
 * graphics statics kept with it: RectF.toComposeRect, ImageBitmap, Canvas(image),
 * BlendMode.toAndroidBlendMode. */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;

public final class ColorKt {
    private ColorKt() {
    }

    public static Rect toComposeRect(android.graphics.RectF rect) {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** ImageBitmap(width, height, config): config 1 = Alpha8. */
    public static AndroidImageBitmap ImageBitmap(int width, int height, int config) {
        return new AndroidImageBitmap(android.graphics.Bitmap.createBitmap(Math.max(1, width), Math.max(1, height),
                config == 1 ? android.graphics.Bitmap.Config.ALPHA_8 : android.graphics.Bitmap.Config.ARGB_8888));
    }

    /** Canvas(image). */
    public static Canvas Canvas(AndroidImageBitmap image) {
        return new Canvas(new android.graphics.Canvas(image.bitmap));
    }

    /** Color.toArgb (used by airplay.rtsp.TransportSink's paint role). */
    public static int toArgb(long color) {
        return compose.host.Ui.argb(color);
    }

    /** BlendMode.toAndroidBlendMode: Compose blend mode number to android.graphics.BlendMode (TransportSink's paint role). */
    public static android.graphics.BlendMode toAndroidBlendMode(int mode) {
        android.graphics.BlendMode[] modes = android.graphics.BlendMode.values();
        return mode >= 0 && mode < modes.length ? modes[mode] : android.graphics.BlendMode.SRC_OVER;
    }

    /** Color(argb: Int) (used by app.convert.IntToLongConverter). */
    public static long Color(int argb) {
        return compose.host.Ui.color(argb & 0xFFFFFFFFL);
    }

    /** Color(argb as a long) */
    public static long Color(long argb) {
        return compose.host.Ui.color(argb);
    }

    public static long compositeOver(long top, long bottom) {
        return compose.host.Ui.compositeOver(top, bottom);
    }
}
