/* Stands in for androidx.compose.ui.graphics.drawscope.ContentDrawScope: a draw scope that can draw
 * the node's own content first. */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.unit.LayoutDirection;

public class ContentDrawScope extends AndroidCanvasDrawScope {
    private final Runnable content;

    public ContentDrawScope(android.graphics.Canvas canvas, float width, float height,
            LayoutDirection layoutDirection, Runnable content) {
        super(canvas, width, height, layoutDirection);
        this.content = content;
    }

    public void drawContent() {
        if (content != null) {
            content.run();
        }
    }
}
