/* Stands in for androidx.compose.ui.graphics.Canvas: save, restore and the native canvas. */
package androidx.compose.ui.graphics;

public class Canvas {
    public final android.graphics.Canvas canvas;

    public Canvas(android.graphics.Canvas canvas) {
        this.canvas = canvas;
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    /** getNativeCanvas (used by DrawContext.getCanvas().getNativeCanvas() callers). */
    public android.graphics.Canvas getNativeCanvas() {
        return canvas;
    }
}
