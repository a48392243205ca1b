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
                if (supervisor.running && !supervisor.stopped) {
                    supervisor.cancelReconnect();
                    supervisor.reconnectAttempts = 0;
                    supervisor.deviceReady = false;
                    supervisor.closeController();
                    File credentialFile = supervisor.credentialFile;
                    if (credentialFile != null) {
                        supervisor.startBridge(supervisor.config, credentialFile);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The health check acts only when no controller is open and no reconnect is
                // pending, so it leaves an open session or a scheduled retry alone.
                if (supervisor.running && !supervisor.stopped && supervisor.controller == null && supervisor.reconnectTask == null) {
                    File credentialFile = supervisor.credentialFile;
                    if (credentialFile != null) {
                        // Wired mode restarts only when an Apple device is present right now.
                        // Wireless mode hands off to scheduleReconnect and does nothing when
                        // autoReconnect is off.
                        if (supervisor.config.mode == BridgeMode.WIRED) {
                            if (supervisor.isAppleDevicePresent()) {
                                BridgeController.logWarning("USB", "健康检查发现 Apple USB 设备在线，自动拉起有线桥接");
                                supervisor.startBridge(supervisor.config, credentialFile);
                                return;
                            }
                            return;
                        } else if (supervisor.config.autoReconnect) {
                            supervisor.scheduleReconnect("无线 CarPlay 通道中断");
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                if (supervisor.running && !supervisor.stopped && supervisor.config.mode == BridgeMode.WIRED) {
                    File credentialFile = supervisor.credentialFile;
                    if (credentialFile != null) {
                        // cancelDetachCheck runs on every wired attach before the restart test,
                        // even when no restart follows.
                        supervisor.cancelDetachCheck();
                        State sessionState = supervisor.sessionState;
                        // Because && binds tighter than ||, this restarts when no controller
                        // exists, or when the device is not ready and the session is null, Idle or
                        // Failed. Example: with a controller open, deviceReady false and
                        // session Switching, there is no restart.
                        if (supervisor.controller == null || !supervisor.deviceReady && (sessionState == null || sessionState.equals(Idle.INSTANCE) || sessionState instanceof Failed)) {
                            BridgeController.logWarning("USB", "检测到 Apple USB 设备接入，立即触发有线桥接");
                            supervisor.cancelReconnect();
                            supervisor.reconnectAttempts = 0;
                            supervisor.closeController();
                            supervisor.startBridge(supervisor.config, credentialFile);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (!supervisor.running || supervisor.stopped || supervisor.config.mode != BridgeMode.WIRED) {
                    return;
                }
                State currentState = supervisor.sessionState;
                if (supervisor.controller != null && (Intrinsics.areEqual(currentState, SessionStateSwitching.INSTANCE) || Intrinsics.areEqual(currentState, SessionStateReady.INSTANCE))) {
                    BridgeController.logWarning("USB", "iPhone 正在切换 CarPlay USB 模式，等待重枚举接入");
                    // While a controller is open and the session is Switching or Ready, the detach
                    // tears nothing down. A single ConnectionTask is queued 10000 ms later with
                    // the current generation, and a second detach in that window adds no new task.
                    if (supervisor.detachCheck == null) {
                        supervisor.detachCheck = supervisor.scheduler.schedule(new ConnectionTask(supervisor, supervisor.generation.get(), 0), 10000L, TimeUnit.MILLISECONDS);
                        return;
                    }
                    return;
                }
                // Any other detach goes straight to onUsbDetached with the current generation.
                supervisor.onUsbDetached(supervisor.generation.get());
                return;
            default:
                this.supervisor.stopBridge();
                return;
        }
    }
}
