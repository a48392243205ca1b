/* Stands in for androidx.compose.foundation.BorderCache: the cached border image, its canvas and draw scope, and
 * the border path. */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

public class BorderCache {
    public AndroidImageBitmap imageBitmap;
    public Canvas canvas;
    public CanvasDrawScope canvasDrawScope;
    public AndroidPath borderPath;

    public BorderCache() {
    }
}
