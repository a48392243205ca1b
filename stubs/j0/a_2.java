/* Stands in for androidx.compose.ui.graphics.Canvas (R8 name): h save, a restore. */
package j0;

public class a_2 {
    public final android.graphics.Canvas canvas;

    public a_2(android.graphics.Canvas canvas) {
        this.canvas = canvas;
    }

    public void h() {
        canvas.save();
    }

    public void a() {
        canvas.restore();
    }

    /** getNativeCanvas (used by DrawContext.u().u() callers). */
    public android.graphics.Canvas u() {
        return canvas;
    }
}
