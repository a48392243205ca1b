/* Stands in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope: the draw params (density,
 * layout direction, canvas, size) and the draw context. */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.Canvas;

public class CanvasDrawScope extends DrawScope {
    public final Params drawParams = new Params();
    public final DrawScope.Context drawContext = new DrawScope.Context();

    public CanvasDrawScope() {
    }

    @Override
    public DrawScope.Context getDrawContext() {
        drawContext.canvas = drawParams.canvas;
        drawContext.size = drawParams.size;
        return drawContext;
    }

    @Override
    public long getSize() {
        return drawParams.size;
    }

    /** DrawParams. */
    public static class Params {
        public Object density;
        public Object layoutDirection;
        public Canvas canvas;
        public long size;
    }
}
