/*
 * Process-wide holder of the bridge UI state and a bounded log. Both writers update stateFlow with
 * a retry loop that re-reads the current value until flow.i accepts the replacement.
 */
package app.carplay.bridge;

import java.util.List;

public abstract class BridgeStore {
    public static final Object lock = new Object();
    public static final Y1.k_2 logBuffer = new Y1.k_2(150);
    public static final x2.E_2 stateFlow = x2.u_2.b(new BridgeUiState(BridgeState.IDLE, "点击“启动桥接”等待 iPhone 连接", false, 0, false, "127.0.0.1:18889", "未连接 DashRelay", new BridgeSettings(BridgeMode.WIRED, HotspotMode.WIFI_P2P, "", "", "127.0.0.1", 18889, 1120, 896, 60, false, true), new MfiCertStatus(false, false, null, null, null, null, 63), Y1.v_2.a));
    public static final x2.q_2 uiState = new x2.q_2(BridgeStore.stateFlow);

    public static void log(String tag, String message, boolean isError) {
        l2.k_2.e(tag, "tag");
        l2.k_2.e(message, "message");
        BridgeLogEntry entry = new BridgeLogEntry(System.currentTimeMillis(), tag, message, isError);
        List logs;
        synchronized (lock) {
            Y1.k_2 buffer = logBuffer;
            // At 150 entries the oldest is dropped before appending, so the size stays at 150. The
            // list snapshot is taken while the lock is still held.
            if (buffer.c >= 150) {
                buffer.removeFirst();
            }
            buffer.addLast(entry);
            logs = Y1.n_2.H0(buffer);
        }

        x2.E_2 flow = stateFlow;
        Object prev;
        Object updated;
        do {
            prev = flow.getValue();
            // Mask 511 keeps every field of the current state except the logs.
            updated = BridgeUiState.copy((BridgeUiState) prev, null, null, false, 0, false, null, null, null, null, logs, 511);
        } while (!flow.i(prev, updated));
    }

    public static void updateState(k2.c_2 transform) {
        x2.E_2 flow;
        Object prev;
        // transform.i may run more than once, each time on the latest value, whenever flow.i
        // rejects a stale prev.
        do {
            flow = stateFlow;
            prev = flow.getValue();
        } while (!flow.i(prev, transform.i(prev)));
    }
}
