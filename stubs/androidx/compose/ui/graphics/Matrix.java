/* Stands in for androidx.compose.ui.graphics.Matrix (4x4, column-major values): translate and
 * scale. */
package androidx.compose.ui.graphics;

public final class Matrix {
    public final float[] values = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public void translate(float x, float y) {
        float[] v = this.values;
        for (int row = 0; row < 4; row++) {
            v[12 + row] += v[row] * x + v[4 + row] * y;
        }
    }

    public void scale(float x, float y) {
        float[] v = this.values;
        for (int row = 0; row < 4; row++) {
            v[row] *= x;
            v[4 + row] *= y;
        }
    }
}
