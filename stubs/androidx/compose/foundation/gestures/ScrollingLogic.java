/* Stands in for Compose foundation ScrollingLogic, its scroll dispatch: a scroll position that
 * takes dispatched deltas (the axis of the orientation) within [0, max]. */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

public final class ScrollingLogic {
    public final Orientation orientation;
    public float position;
    public final float max;
    public int lastSource;

    public ScrollingLogic(Orientation orientation, float max) {
        this.orientation = orientation;
        this.max = max;
    }

    /** dispatch(source, delta): returns the part of the delta that was used, as a packed Offset */
    public long dispatch(int source, long delta) {
        lastSource = source;
        float d = orientation == Orientation.Horizontal ? Offset.x(delta) : Offset.y(delta);
        float target = Math.max(0f, Math.min(max, position + d));
        float used = target - position;
        position = target;
        return orientation == Orientation.Horizontal ? Offset.pack(used, 0f) : Offset.pack(0f, used);
    }
}
