/* Stands in for androidx.compose.foundation.gestures.DragGestureDetectorKt: awaitLongPressOrCancellation,
 * drag and pointerSlop on the current event; defaultDistance is a distance in dp a default provider reads. */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.jvm.functions.Function1;

public final class DragGestureDetectorKt {
    public static final float defaultDistance = 0f;

    private DragGestureDetectorKt() {
    }

    /** The change of pointerId in the current event, or null. */
    private static PointerInputChange change(AwaitPointerEventScope scope, long pointerId) {
        for (PointerInputChange c : scope.node.currentEvent.changes) {
            if (c.id == pointerId) {
                return c;
            }
        }
        return null;
    }

    /** awaitLongPressOrCancellation, on the current event: the still-pressed change of pointerId, else null. */
    public static PointerInputChange awaitLongPressOrCancellation(AwaitPointerEventScope scope, long pointerId) {
        PointerInputChange c = change(scope, pointerId);
        return c != null && c.pressed ? c : null;
    }

    /** drag(pointerId, onDrag), on the current event: hands the pressed change to onDrag; false once lifted. */
    public static boolean drag(AwaitPointerEventScope scope, long pointerId, Function1 onDrag) {
        PointerInputChange c = change(scope, pointerId);
        if (c == null || !c.pressed) {
            return false;
        }
        onDrag.invoke(c);
        return true;
    }

    /** pointerSlop: the touch slop, an eighth of it for a mouse (pointer type 2). */
    public static float pointerSlop(ViewConfiguration configuration, int pointerType) {
        return pointerType == 2 ? configuration.touchSlop * 0.125f : configuration.touchSlop;
    }
}
