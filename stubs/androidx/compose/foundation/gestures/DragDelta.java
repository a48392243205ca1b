/* Stands in for a Compose foundation drag delta event: the packed delta and whether the axis is
 * reversed. */
package androidx.compose.foundation.gestures;

public final class DragDelta {
    public final long delta;
    public final boolean reversed;

    public DragDelta(long delta, boolean reversed) {
        this.delta = delta;
        this.reversed = reversed;
    }
}
