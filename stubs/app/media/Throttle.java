// Stand-in for a scroll-delta accumulator: the delta not yet handed on.
package app.media;

public final class Throttle {
    public float pending;

    public void add(float delta) {
        pending += delta;
    }
}
