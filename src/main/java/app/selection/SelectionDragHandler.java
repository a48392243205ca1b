/*
 * Single-argument callback for selection gestures. Kinds 0 and 1 send a pointer change's position
 * to selectionState.onDrag and then call consume() on the change. Any other kind passes an offset to
 * selectionState.onStart with word-start adjustment.
 */
package app.selection;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// Passes pointer and offset positions on to {@code selectionState}.
public final class SelectionDragHandler implements Function1<Object, Object> {
    public final int kind;
    public final TextDragObserver selectionState;

    public SelectionDragHandler(TextDragObserver selectionState, int kind) {
        this.kind = kind;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                PointerInputChange change = (PointerInputChange) obj;
                // The position comes from PointerEventKt.positionChangeInternal(change, false), and change.consume() runs only after
                // onDrag returns.
                this.selectionState.onDrag(PointerEventKt.positionChangeInternal(change, false));
                change.consume();
                return Unit.INSTANCE;
            }
            case 1: {
                PointerInputChange change = (PointerInputChange) obj;
                this.selectionState.onDrag(PointerEventKt.positionChangeInternal(change, false));
                change.consume();
                return Unit.INSTANCE;
            }
            default: {
                // Unwraps the packed long from Offset, and this branch always uses
                // WORD_START_ADJUSTER.
                long position = ((Offset) obj).packedValue;
                SelectionAdjustment adjustment = SelectionAdjuster.WORD_START_ADJUSTER;
                this.selectionState.onStart(position, adjustment);
                return Unit.INSTANCE;
            }
        }
    }
}
