/* Stands in for a Compose foundation scroll-delta accumulator: the delta not yet handed on. */
package androidx.compose.foundation.gestures;

public final class ScrollDeltaAccumulator {
    public float pending;

    public void add(float delta) {
        pending += delta;
    }
}
