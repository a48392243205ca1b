/* Stands in for a Compose foundation gestures holder (R8 name; a: a default distance in dp). */
package q;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.jvm.functions.Function1;

public final class G_2 {
    public static final float a = 0f;

    private G_2() {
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
    public static PointerInputChange b(AwaitPointerEventScope scope, long pointerId) {
        PointerInputChange c = change(scope, pointerId);
        return c != null && c.pressed ? c : null;
    }

    /** drag(pointerId, onDrag), on the current event: hands the pressed change to onDrag; false once lifted. */
    public static boolean d(AwaitPointerEventScope scope, long pointerId, Function1 onDrag) {
        PointerInputChange c = change(scope, pointerId);
        if (c == null || !c.pressed) {
            return false;
        }
        onDrag.invoke(c);
        return true;
    }

    /** pointerSlop: the touch slop, an eighth of it for a mouse (pointer type 2). */
    public static float f(ViewConfiguration configuration, int pointerType) {
        return pointerType == 2 ? configuration.touchSlop * 0.125f : configuration.touchSlop;
    }
}
