/*
 * A callable that stops the bridge service, chosen by $r8$classId: 0 stops it at once, and any
 * other value stops it only on the first request.
 */
package app.carplay.bridge;

import com.dashrelay.galdalio.GaldaLioService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceStopTask implements Function0<Object> {
    public final int $r8$classId;
    public final GaldaLioService f$0;

    public ServiceStopTask(GaldaLioService galdaLioService, int i) {
        this.$r8$classId = i;
        this.f$0 = galdaLioService;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        GaldaLioService galdaLioService = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                int i = GaldaLioService.initToken;
                galdaLioService.stopSelf();
                return unit;
            default:
                int i2 = GaldaLioService.initToken;
                // compareAndSet lets only the first caller log and stop, so a repeat of this stop,
                // or the receiver's identical stop path, does nothing.
                if (galdaLioService.stopRequested.compareAndSet(false, true)) {
                    BridgeStore.log("SERVICE", "DashRelay 已停止中继，自动停止桥接", false);
                    galdaLioService.stopSelf();
                }
                return unit;
        }
    }
}
