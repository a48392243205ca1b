// Stand-in for Compose runtime BroadcastFrameClock, with its awaiter list.
package androidx.compose.runtime;

public final class BroadcastFrameClock {
    public final FrameAwaiters awaiters = new FrameAwaiters();

    /** withFrameNanos: onFrame gets the next frame time. */
    public void withFrameNanos(kotlin.jvm.functions.Function1<Object, Object> onFrame) {
        awaiters.add(onFrame);
    }
}
