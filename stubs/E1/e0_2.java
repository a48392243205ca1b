// Stand-in for the awaiter list of Compose runtime BroadcastFrameClock (R8 name): g(frame) hands the
// frame time to every withFrameNanos callback waiting for it.
package E1;

import java.util.ArrayList;
import java.util.List;

public final class e0_2 {
    private final List<kotlin.jvm.functions.Function1<Object, Object>> awaiters = new ArrayList<>();

    public synchronized void add(kotlin.jvm.functions.Function1<Object, Object> onFrame) {
        awaiters.add(onFrame);
    }

    public synchronized boolean hasAwaiters() {
        return !awaiters.isEmpty();
    }

    /** sendFrame */
    public void g(O.d_2 frame) {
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
