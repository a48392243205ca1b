/* Stands in for androidx.compose.ui.layout.LayoutCoordinatesKt: boundsInWindow; and
 * onGloballyPositioned (OnGloballyPositionedModifierKt in the library). */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.functions.Function1;

public final class LayoutCoordinatesKt {
    private LayoutCoordinatesKt() {
    }

    /** boundsInWindow: the node's rectangle in window coordinates, clipped to the window when asked */
    public static Rect boundsInWindow(LayoutCoordinates coordinates, boolean clipBounds) {
        long size = coordinates.sizePx();
        long topLeft = coordinates.localToWindow(0L);
        float left = Offset.x(topLeft);
        float top = Offset.y(topLeft);
        float right = left + (int) (size >> 32);
        float bottom = top + (int) size;
        if (clipBounds) {
            left = Math.max(left, 0f);
            top = Math.max(top, 0f);
        }
        return new Rect(left, top, right, bottom);
    }

    /** A modifier element that hands the node's coordinates to a callback after each layout. */
    public static final class OnGloballyPositioned {
        public final Function1 callback;

        public OnGloballyPositioned(Function1 callback) {
            this.callback = callback;
        }

        public void positioned(LayoutCoordinates coordinates) {
            callback.invoke(coordinates);
        }
    }

    /** onGloballyPositioned */
    public static Modifier onGloballyPositioned(Modifier modifier, Function1 onPositioned) {
        return compose.host.ModChain.of(modifier, new OnGloballyPositioned(onPositioned));
    }
}
