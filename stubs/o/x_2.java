/* Stands in for androidx.compose.foundation.BorderCache (R8 name): a image, b canvas, c draw scope, d path. */
package o;

import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

public class x_2 {
    public AndroidImageBitmap a;
    public Canvas b;
    public CanvasDrawScope c;
    public AndroidPath d;

    public x_2() {
    }
}
