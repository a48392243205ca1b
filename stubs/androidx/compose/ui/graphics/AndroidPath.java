/* Stands in for androidx.compose.ui.graphics.AndroidPath: the android Path, a scratch RectF,
 * getBounds, op and reset; Path() makes a new one. */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;

public class AndroidPath {
    public final android.graphics.Path internalPath = new android.graphics.Path();
    public android.graphics.RectF rectF;

    public AndroidPath() {
    }

    public static AndroidPath Path() {
        return new AndroidPath();
    }

    public Rect getBounds() {
        android.graphics.RectF r = new android.graphics.RectF();
        internalPath.computeBounds(r, true);
        return new Rect(r.left, r.top, r.right, r.bottom);
    }

    /** op(first, second, operation): 0 = Difference. */
    public boolean op(AndroidPath first, AndroidPath second, int operation) {
        android.graphics.Path.Op op = operation == 0 ? android.graphics.Path.Op.DIFFERENCE
                : operation == 1 ? android.graphics.Path.Op.INTERSECT : android.graphics.Path.Op.UNION;
        return internalPath.op(first.internalPath, second.internalPath, op);
    }

    public void reset() {
        internalPath.reset();
    }
}
