/* Stands in for androidx.compose.foundation.text.TextFieldScrollerPosition (R8 name): a the scroll offset;
 * a(...) moves the offset so that the cursor rectangle stays inside the visible part. */
package y;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.Rect;

public final class m0_2 {
    public final Offset a = new Offset();

    public m0_2() {
    }

    public void a(Orientation orientation, Rect cursor, int containerSize, int textFieldSize) {
        float maximum = Math.max(0f, textFieldSize - containerSize);
        float start = orientation == Orientation.Vertical ? cursor.top : cursor.left;
        float end = orientation == Orientation.Vertical ? cursor.bottom : cursor.right;
        float offset = a.value;
        if (end > offset + containerSize) {
            offset = end - containerSize;
        } else if (start < offset) {
            offset = start;
        }
        a.value = Math.max(0f, Math.min(maximum, offset));
    }

    /** A float value: g() reads it. */
    public static final class Offset {
        float value;

        public float g() {
            return value;
        }
    }
}
