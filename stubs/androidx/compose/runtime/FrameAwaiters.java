// Stand-in for the awaiter list of Compose runtime BroadcastFrameClock: sendFrame(frame) hands the
// frame time to every withFrameNanos callback waiting for it.
package androidx.compose.runtime;

import java.util.ArrayList;
import java.util.List;

public final class FrameAwaiters {
    private final List<kotlin.jvm.functions.Function1<Object, Object>> awaiters = new ArrayList<>();

    public synchronized void add(kotlin.jvm.functions.Function1<Object, Object> onFrame) {
        awaiters.add(onFrame);
    }

    public synchronized boolean hasAwaiters() {
        return !awaiters.isEmpty();
    }

    /** sendFrame */
    public void sendFrame(FrameTimeEvent frame) {
        List<kotlin.jvm.functions.Function1<Object, Object>> toRun;
        synchronized (this) {
            toRun = new ArrayList<>(awaiters);
            awaiters.clear();
        }
        for (kotlin.jvm.functions.Function1<Object, Object> onFrame : toRun) {
            onFrame.invoke(frame.frameTimeNanos);
        }
    }
}
