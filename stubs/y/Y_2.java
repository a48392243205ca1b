// Stand-in for Compose foundation TextDragObserver (selection drag callbacks).
package y;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

public interface Y_2 {
    /** onDrag */
    void c(long delta);

    /** onStart */
    void d(long startPoint, SelectionAdjustment adjustment);

    /** onStop */
    void a();

    void onCancel();
}
