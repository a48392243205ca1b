/* Stands in for BorderModifierNode's round-rect border draw lambda. */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.drawscope.Stroke;

public final class DrawRoundRectBorderLambda {
    public final boolean fillArea;
    public final Object brush;
    public final long cornerRadius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long borderSize;
    public final Stroke stroke;

    public DrawRoundRectBorderLambda(boolean fillArea, Object brush, long cornerRadius, float halfStroke, float strokeWidth, long topLeft,
            long borderSize, Stroke stroke) {
        this.fillArea = fillArea;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.borderSize = borderSize;
        this.stroke = stroke;
    }
}
