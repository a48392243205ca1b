/* Stands in for androidx.compose.foundation.text.TextFieldScrollerPosition: the scroll offset; update moves it
 * so that the cursor rectangle stays inside the visible part. */
package androidx.compose.foundation.text;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.Rect;

public final class TextFieldScrollerPosition {
    public final FloatState offsetState = new FloatState();

    public TextFieldScrollerPosition() {
    }

    public void update(Orientation orientation, Rect cursor, int containerSize, int textFieldSize) {
        float maximum = Math.max(0f, textFieldSize - containerSize);
        float start = orientation == Orientation.Vertical ? cursor.top : cursor.left;
        float end = orientation == Orientation.Vertical ? cursor.bottom : cursor.right;
        float offset = this.offsetState.value;
        if (end > offset + containerSize) {
            offset = end - containerSize;
        } else if (start < offset) {
            offset = start;
        }
        this.offsetState.value = Math.max(0f, Math.min(maximum, offset));
    }

    /** A float state: getFloatValue() reads it. */
    public static final class FloatState {
        float value;

        public float getFloatValue() {
            return value;
        }
    }
}
