// Stand-in for a Compose foundation drag delta event: the packed delta and whether the axis is reversed.
package app.media;

public final class DragEvent {
    public final long delta;
    public final boolean reversed;

    public DragEvent(long delta, boolean reversed) {
        this.delta = delta;
        this.reversed = reversed;
    }
}
