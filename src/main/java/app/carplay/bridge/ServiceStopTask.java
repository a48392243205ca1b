/*
 * A callable that stops the bridge service, chosen by kind: 0 stops it at once, and any
 * other value stops it only on the first request.
 */
package app.carplay.bridge;

import com.dashrelay.galdalio.GaldaLioService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceStopTask implements Function0<Object> {
    public final int kind;
    public final GaldaLioService service;

    public ServiceStopTask(GaldaLioService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                service.stopSelf();
                return unit;
            default:
                // compareAndSet lets only the first caller log and stop, so a repeat of this stop,
                // or the receiver's identical stop path, does nothing.
                if (service.stopRequested.compareAndSet(false, true)) {
                    BridgeStore.log("SERVICE", "DashRelay 已停止中继，自动停止桥接", false);
                    service.stopSelf();
                }
                return unit;
        }
    }
}
