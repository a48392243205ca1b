/*
 * Process-wide holder of the bridge UI state and a bounded log. Both writers update stateFlow with
 * a retry loop that re-reads the current value until flow.compareAndSet accepts the replacement.
 */
package app.carplay.bridge;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

public abstract class BridgeStore {
    public static final Object lock = new Object();
    public static final ArrayDeque logBuffer = new ArrayDeque(150);
    public static final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new BridgeUiState(BridgeState.IDLE, "点击“启动桥接”等待 iPhone 连接", false, 0, false, "127.0.0.1:18889", "未连接 DashRelay", new BridgeSettings(BridgeMode.WIRED, HotspotMode.WIFI_P2P, "", "", "127.0.0.1", 18889, 1120, 896, 60, false, true), new MfiCertStatus(false, false, null, null, null, null, 63), CollectionsKt.emptyList()));
    public static final StateFlow uiState = FlowKt.asStateFlow(BridgeStore.stateFlow);

    public static void log(String tag, String message, boolean isError) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        BridgeLogEntry entry = new BridgeLogEntry(System.currentTimeMillis(), tag, message, isError);
        List logs;
        synchronized (lock) {
            ArrayDeque buffer = logBuffer;
            // At 150 entries the oldest is dropped before appending, so the size stays at 150. The
            // list snapshot is taken while the lock is still held.
            if (buffer.size() >= 150) {
                buffer.removeFirst();
            }
            buffer.addLast(entry);
            logs = CollectionsKt.toList(buffer);
        }

        MutableStateFlow flow = stateFlow;
        Object prev;
        Object updated;
        do {
            prev = flow.getValue();
            // Mask 511 keeps every field of the current state except the logs.
            updated = BridgeUiState.copy((BridgeUiState) prev, null, null, false, 0, false, null, null, null, null, logs, 511);
        } while (!flow.compareAndSet(prev, updated));
    }

    public static void updateState(Function1 transform) {
        MutableStateFlow flow;
        Object prev;
        // transform.invoke may run more than once, each time on the latest value, whenever
        // flow.compareAndSet rejects a stale prev.
        do {
            flow = stateFlow;
            prev = flow.getValue();
        } while (!flow.compareAndSet(prev, transform.invoke(prev)));
    }
}
