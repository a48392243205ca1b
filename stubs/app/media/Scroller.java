// Stand-in for Compose foundation's scroll dispatch: a scroll position that takes dispatched deltas
// (the axis of the orientation) within [0, max].
package app.media;

public final class Scroller {
    public final Orientation orientation;
    public float position;
    public final float max;
    public int lastSource;

    public Scroller(Orientation orientation, float max) {
        this.orientation = orientation;
        this.max = max;
    }

    /** dispatch(source, delta): returns the part of the delta that was used, as a packed Offset */
    public long dispatch(int source, long delta) {
        lastSource = source;
        float d = orientation == Orientation.Horizontal ? i0.b_2.x(delta) : i0.b_2.y(delta);
        float target = Math.max(0f, Math.min(max, position + d));
        float used = target - position;
        position = target;
        return orientation == Orientation.Horizontal ? i0.b_2.pack(used, 0f) : i0.b_2.pack(0f, used);
    }
}
