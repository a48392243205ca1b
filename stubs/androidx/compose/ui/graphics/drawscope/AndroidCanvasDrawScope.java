/* Stands in for androidx.compose.ui.graphics.drawscope.DrawScope drawn straight into an
 * android.graphics.Canvas of a given size; fill and drawLayer are its drawRect($default) calls with
 * a brush (fill) or a layer's paint (drawLayer). */
package androidx.compose.ui.graphics.drawscope;

import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.compose.foundation.IndicationBrush;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.unit.LayoutDirection;

public class AndroidCanvasDrawScope {
    public final Canvas canvas;
    public final float width;
    public final float height;
    public final LayoutDirection layoutDirection;

    public AndroidCanvasDrawScope(Canvas canvas, float width, float height, LayoutDirection layoutDirection) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.layoutDirection = layoutDirection;
    }

    /** The size, packed as a Size (width high, height low). */
    public long getSize() {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** drawRect(brush, alpha, style, blendMode) over the whole scope; mask bits mark defaulted arguments. */
    public static void fill(ContentDrawScope scope, Brush brush, BlendMode blendMode, float alpha,
            Object style, int mask) {
        Paint paint = brush.toPaint((mask & 8) != 0 ? 1f : alpha);
        if ((mask & 4) == 0 && blendMode != null) {
            paint.setBlendMode(blendMode.mode);
        }
        scope.canvas.drawRect(0f, 0f, scope.width, scope.height, paint);
    }

    /** drawRect with the layer's paint at topLeft with size (both defaulted under mask bits 2 and 4). */
    public static void drawLayer(ContentDrawScope scope, IndicationBrush layer, long topLeft, long size, float alpha,
            Object style, int mask) {
        float left = (mask & 2) != 0 ? 0f : Float.intBitsToFloat((int) (topLeft >> 32));
        float top = (mask & 2) != 0 ? 0f : Float.intBitsToFloat((int) topLeft);
        float w = (mask & 4) != 0 ? scope.width - left : Float.intBitsToFloat((int) (size >> 32));
        float h = (mask & 4) != 0 ? scope.height - top : Float.intBitsToFloat((int) size);
        scope.canvas.drawRect(left, top, left + w, top + h, layer.toPaint((mask & 8) != 0 ? 1f : alpha));
    }
}
