// Stand-in for Compose ui layout helpers: boundsInWindow.
package z0;

import kotlin.jvm.functions.Function1;

public final class v_2 {
    private v_2() {
    }

    /** boundsInWindow: the node's rectangle in window coordinates, clipped to the window when asked */
    public static i0.c_2 e(s_2 coordinates, boolean clipBounds) {
        long size = coordinates.sizePx();
        long topLeft = coordinates.localToWindow(0L);
        float left = i0.b_2.x(topLeft);
        float top = i0.b_2.y(topLeft);
        float right = left + (int) (size >> 32);
        float bottom = top + (int) size;
        if (clipBounds) {
            left = Math.max(left, 0f);
            top = Math.max(top, 0f);
        }
        return new i0.c_2(left, top, right, bottom);
    }

    /** A modifier element that hands the node's coordinates to a callback after each layout. */
    public static final class OnGloballyPositioned {
        public final Function1 callback;

        public OnGloballyPositioned(Function1 callback) {
            this.callback = callback;
        }

        public void positioned(s_2 coordinates) {
            callback.invoke(coordinates);
        }
    }

    /** onGloballyPositioned */
    public static c0.p_2 l(c0.p_2 modifier, Function1 onPositioned) {
        return compose.host.ModChain.of(modifier, new OnGloballyPositioned(onPositioned));
    }
}
