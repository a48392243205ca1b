// Stand-in for an R8-merged Compose runtime value of (int, long): here a frame event carrying the frame
// time in nanoseconds.
package O;

public final class d_2 {
    public final int kind;
    public final long frameTimeNanos;

    public d_2(int kind, long frameTimeNanos) {
        this.kind = kind;
        this.frameTimeNanos = frameTimeNanos;
    }
}
