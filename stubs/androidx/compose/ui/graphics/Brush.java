/* Stands in for androidx.compose.ui.graphics.Brush (a solid colour here): its Paint at an alpha. */
package androidx.compose.ui.graphics;

import android.graphics.Paint;

public class Brush {
    public final int argb;

    public Brush(int argb) {
        this.argb = argb;
    }

    public Paint toPaint(float alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(argb);
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * android.graphics.Color.alpha(argb)));
        return paint;
    }
}
