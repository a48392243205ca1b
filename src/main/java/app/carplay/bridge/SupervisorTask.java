/*
 * Runnable that performs one action on a BridgeController, chosen by kind: 0 restarts the
 * bridge, 1 is a health check, 2 handles a USB attach, 3 handles a USB detach, and any other value
 * stops the bridge. Branches 0 to 3 first check running and stopped, so a job that runs after
 * shutdown does nothing. Restarts follow one order: cancel any reconnect, reset reconnectAttempts,
 * close the controller, then call startBridge with credentialFile. Nothing starts when credentialFile is
 * null.
 */
package app.carplay.bridge;

import app.carplay.session.State;
import kotlin.jvm.internal.Intrinsics;
import app.carplay.session.Idle;
import app.carplay.session.SessionStateReady;
import app.carplay.session.Failed;
import app.carplay.session.SessionStateSwitching;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class SupervisorTask implements Runnable {
    public final int kind;
    public final BridgeController supervisor;

    public SupervisorTask(BridgeController supervisor, int kind) {
        this.kind = kind;
        this.supervisor = supervisor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BridgeController carPlaySupervisor = this.supervisor;
                if (carPlaySupervisor.running && !carPlaySupervisor.stopped) {
                    carPlaySupervisor.cancelReconnect();
                    carPlaySupervisor.reconnectAttempts = 0;
                    carPlaySupervisor.deviceReady = false;
                    carPlaySupervisor.closeController();
                    File file = carPlaySupervisor.credentialFile;
                    if (file != null) {
                        carPlaySupervisor.startBridge(carPlaySupervisor.config, file);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BridgeController carPlaySupervisor2 = this.supervisor;
                // The health check acts only when no controller is open and no reconnect is
                // pending, so it leaves an open session or a scheduled retry alone.
                if (carPlaySupervisor2.running && !carPlaySupervisor2.stopped && carPlaySupervisor2.controller == null && carPlaySupervisor2.reconnectTask == null) {
                    File file2 = carPlaySupervisor2.credentialFile;
                    if (file2 != null) {
                        // Wired mode restarts only when an Apple device is present right now.
                        // Wireless mode hands off to scheduleReconnect and does nothing when
                        // autoReconnect is off.
                        if (carPlaySupervisor2.config.mode == BridgeMode.WIRED) {
                            if (carPlaySupervisor2.isAppleDevicePresent()) {
                                BridgeController.logWarning("USB", "健康检查发现 Apple USB 设备在线，自动拉起有线桥接");
                                carPlaySupervisor2.startBridge(carPlaySupervisor2.config, file2);
                                return;
                            }
                            return;
                        } else if (carPlaySupervisor2.config.autoReconnect) {
                            carPlaySupervisor2.scheduleReconnect("无线 CarPlay 通道中断");
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                BridgeController carPlaySupervisor3 = this.supervisor;
                if (carPlaySupervisor3.running && !carPlaySupervisor3.stopped && carPlaySupervisor3.config.mode == BridgeMode.WIRED) {
                    File file3 = carPlaySupervisor3.credentialFile;
                    if (file3 != null) {
                        // cancelDetachCheck runs on every wired attach before the restart test,
                        // even when no restart follows.
                        carPlaySupervisor3.cancelDetachCheck();
                        State controlMessage = carPlaySupervisor3.sessionState;
                        // Because && binds tighter than ||, this restarts when no controller
                        // exists, or when the device is not ready and the session is null, Idle or
                        // Failed. Example: with a controller open, deviceReady false and
                        // session Switching, there is no restart.
                        if (carPlaySupervisor3.controller == null || !carPlaySupervisor3.deviceReady && (controlMessage == null || controlMessage.equals(Idle.INSTANCE) || controlMessage instanceof Failed)) {
                            BridgeController.logWarning("USB", "检测到 Apple USB 设备接入，立即触发有线桥接");
                            carPlaySupervisor3.cancelReconnect();
                            carPlaySupervisor3.reconnectAttempts = 0;
                            carPlaySupervisor3.closeController();
                            carPlaySupervisor3.startBridge(carPlaySupervisor3.config, file3);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                BridgeController carPlaySupervisor4 = this.supervisor;
                if (!carPlaySupervisor4.running || carPlaySupervisor4.stopped || carPlaySupervisor4.config.mode != BridgeMode.WIRED) {
                    return;
                }
                State obj2 = carPlaySupervisor4.sessionState;
                if (carPlaySupervisor4.controller != null && (Intrinsics.areEqual(obj2, SessionStateSwitching.INSTANCE) || Intrinsics.areEqual(obj2, SessionStateReady.INSTANCE))) {
                    BridgeController.logWarning("USB", "iPhone 正在切换 CarPlay USB 模式，等待重枚举接入");
                    // While a controller is open and the session is Switching or Ready, the detach
                    // tears nothing down. A single ConnectionTask is queued 10000 ms later with
                    // the current generation, and a second detach in that window adds no new task.
                    if (carPlaySupervisor4.detachCheck == null) {
                        carPlaySupervisor4.detachCheck = carPlaySupervisor4.scheduler.schedule(new ConnectionTask(carPlaySupervisor4, carPlaySupervisor4.generation.get(), 0), 10000L, TimeUnit.MILLISECONDS);
                        return;
                    }
                    return;
                }
                // Any other detach goes straight to onUsbDetached with the current generation.
                carPlaySupervisor4.onUsbDetached(carPlaySupervisor4.generation.get());
                return;
            default:
                this.supervisor.stopBridge();
                return;
        }
    }
}
