// Stand-in for a merged Compose runtime value of (int, long): here a frame event carrying the frame
// time in nanoseconds.
package androidx.compose.runtime;

public final class FrameTimeEvent {
    public final int kind;
    public final long frameTimeNanos;

    public FrameTimeEvent(int kind, long frameTimeNanos) {
        this.kind = kind;
        this.frameTimeNanos = frameTimeNanos;
    }
}
