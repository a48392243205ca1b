/* Stands in for BorderModifierNode's rectangle border draw lambda: brush, offset, size, style. */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.drawscope.DrawStyle;

public final class DrawRectBorderLambda {
    public final Object brush;
    public final long offset;
    public final long size;
    public final DrawStyle style;

    public DrawRectBorderLambda(Object brush, long offset, long size, DrawStyle style) {
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.style = style;
    }
}
