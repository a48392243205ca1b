/* Stands in for a Compose foundation gestures holder (R8 name; a: a default distance in dp). */
package q;

import kotlin.jvm.functions.Function1;

public final class G_2 {
    public static final float a = 0f;

    private G_2() {
    }

    /** The change of pointerId in the current event, or null. */
    private static v0.u_2 change(v0.H_2 scope, long pointerId) {
        for (v0.u_2 c : scope.f.v.a) {
            if (c.a == pointerId) {
                return c;
            }
        }
        return null;
    }

    /** awaitLongPressOrCancellation, on the current event: the still-pressed change of pointerId, else null. */
    public static v0.u_2 b(v0.H_2 scope, long pointerId) {
        v0.u_2 c = change(scope, pointerId);
        return c != null && c.d ? c : null;
    }

    /** drag(pointerId, onDrag), on the current event: hands the pressed change to onDrag; false once lifted. */
    public static boolean d(v0.H_2 scope, long pointerId, Function1 onDrag) {
        v0.u_2 c = change(scope, pointerId);
        if (c == null || !c.d) {
            return false;
        }
        onDrag.invoke(c);
        return true;
    }

    /** pointerSlop: the touch slop, an eighth of it for a mouse (pointer type 2). */
    public static float f(C0.c1_2 configuration, int pointerType) {
        return pointerType == 2 ? configuration.touchSlop * 0.125f : configuration.touchSlop;
    }
}
