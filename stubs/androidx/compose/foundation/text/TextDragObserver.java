// Stand-in for Compose foundation TextDragObserver (selection drag callbacks).
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

public interface TextDragObserver {
    /** onDrag */
    void onDrag(long delta);

    /** onStart */
    void onStart(long startPoint, SelectionAdjustment adjustment);

    /** onStop */
    void onStop();

    void onCancel();
}
