/*
 * Delayed reconnect job that restarts the bridge only if its saved generation still matches the
 * supervisor's. Mode 0 restarts whenever the supervisor is running and not stopped. Any other mode
 * also needs wired mode, no controller and an Apple device present.
 */
package app.carplay.bridge;

import java.io.File;

public final class DelayedReconnectTask implements Runnable {
    public final int $r8$classId;
    public final long f$0;
    public final BridgeController f$1;
    public final File f$2;

    public DelayedReconnectTask(BridgeController carPlaySupervisor, long j, File file, int i) {
        this.$r8$classId = i;
        this.f$1 = carPlaySupervisor;
        this.f$0 = j;
        this.f$2 = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                BridgeController carPlaySupervisor = this.f$1;
                long j = this.f$0;
                File file = this.f$2;
                // reconnectTask is cleared before the checks, so another reconnect can be
                // scheduled even when this run decides to do nothing.
                carPlaySupervisor.reconnectTask = null;
                // Example: a task saved with generation 4 that fires after the generation has
                // moved to 5 returns without restarting.
                if (j == carPlaySupervisor.generation.get() && !carPlaySupervisor.stopped && carPlaySupervisor.running) {
                    carPlaySupervisor.startBridge(carPlaySupervisor.config, file);
                    return;
                }
                return;
            default:
                BridgeController carPlaySupervisor2 = this.f$1;
                long j2 = this.f$0;
                File file2 = this.f$2;
                carPlaySupervisor2.reconnectTask = null;
                if (j2 == carPlaySupervisor2.generation.get() && !carPlaySupervisor2.stopped && carPlaySupervisor2.running && carPlaySupervisor2.config.mode == BridgeMode.WIRED && carPlaySupervisor2.controller == null && carPlaySupervisor2.isAppleDevicePresent()) {
                    BridgeController.logWarning("USB", "检测到 Apple USB 设备已重枚举在线，自动恢复有线桥接");
                    carPlaySupervisor2.startBridge(carPlaySupervisor2.config, file2);
                    return;
                }
                return;
        }
    }
}
