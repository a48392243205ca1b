/* Stands in for androidx.compose.ui.input.pointer.PointerEventKt: changedToDownIgnoreConsumed,
 * changedToUp, positionChangeInternal. */
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.geometry.Offset;

public final class PointerEventKt {
    private PointerEventKt() {
    }

    /** changedToDownIgnoreConsumed */
    public static boolean changedToDownIgnoreConsumed(PointerInputChange change) {
        return !change.previousPressed && change.pressed;
    }

    /** changedToUp */
    public static boolean changedToUp(PointerInputChange change) {
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    /** positionChangeInternal: the movement since the previous event, zero once consumed */
    public static long positionChangeInternal(PointerInputChange change, boolean ignoreConsumed) {
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return Offset.minus(change.position, change.previousPosition);
    }
}
