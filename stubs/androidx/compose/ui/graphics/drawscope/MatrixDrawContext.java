/* Stands in for the CanvasDrawScope draw context as DrawTransform uses it: its matrix and packed
 * size. */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.Matrix;

public interface MatrixDrawContext {
    Matrix matrix();

    long size();

    void setSize(long packedSize);
}
