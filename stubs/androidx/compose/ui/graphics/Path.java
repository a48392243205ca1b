/* Stands in for the statics of androidx.compose.ui.graphics.Path: addRoundRect. */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.RoundRect;

public final class Path {
    private Path() {
    }

    public static void addRoundRect(AndroidPath path, RoundRect roundRect) {
        // Top-left radii round every corner; Compose uses each corner's own.
        float rx = Float.intBitsToFloat((int) (roundRect.topLeftCornerRadius >> 32));
        float ry = Float.intBitsToFloat((int) roundRect.topLeftCornerRadius);
        path.internalPath.addRoundRect(new android.graphics.RectF(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom), rx, ry,
                android.graphics.Path.Direction.CCW);
    }
}
