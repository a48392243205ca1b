/* Stands in for the rectangle border draw lambda (R8 name): brush, offset, size, style. */
package o;

import androidx.compose.ui.graphics.drawscope.DrawStyle;

public final class y_2 {
    public final Object brush;
    public final long offset;
    public final long size;
    public final DrawStyle style;

    public y_2(Object brush, long offset, long size, DrawStyle style) {
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.style = style;
    }
}
