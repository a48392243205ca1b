/* Stands in for androidx.compose.ui.graphics.AndroidCanvas_androidKt: Canvas.nativeCanvas. */
package androidx.compose.ui.graphics;

public final class AndroidCanvas_androidKt {
    private AndroidCanvas_androidKt() {
    }

    public static android.graphics.Canvas getNativeCanvas(Object canvas) {
        if (canvas instanceof Canvas) {
            return ((Canvas) canvas).canvas;
        }
        // Also accepts an android Canvas, passed through.
        return (android.graphics.Canvas) canvas;
    }
}
