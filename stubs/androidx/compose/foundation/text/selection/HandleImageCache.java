/* Stands in for the Compose foundation HandleImageCache: the bitmap, its canvas and the draw scope
 * selection-handle images are drawn with, kept across calls. */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

public final class HandleImageCache {
    /** The bitmap, its canvas and the draw scope that selection-handle images are drawn with, kept across calls. */
    public static AndroidImageBitmap imageBitmap;
    public static Canvas canvas;
    public static CanvasDrawScope canvasDrawScope;
    private HandleImageCache() {
    }
}
