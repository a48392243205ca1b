/*
 * Applies bridge events on the controller's scheduler: a session status for kind 0, or a transport
 * error message for any other kind. Each run first compares its captured generation with the
 * controller's, so events from an earlier start are dropped. A status is stored in session and
 * mapped through publishState to a BridgeState with a user-facing message. Some statuses also
 * cancel the pending task, reset the reconnect counter or schedule a reconnect.
 */
package app.carplay.bridge;

import app.carplay.session.State;
import kotlin.NoWhenBranchMatchedException;
import app.carplay.session.SessionStateAirPlayConnected;
import app.carplay.session.SessionStateAirPlayWait;
import app.carplay.session.SessionStateBluetoothConnecting;
import app.carplay.session.SessionStateBluetoothWait;
import app.carplay.session.SessionStateDatapaths;
import app.carplay.session.ConnectingControl;
import app.carplay.session.SessionStateControlReady;
import app.carplay.session.HotspotReady;
import app.carplay.session.SessionStateHotspotStarting;
import app.carplay.session.Idle;
import app.carplay.session.SessionStateLockdown;
import app.carplay.session.SessionStateMfiAccessRequest;
import app.carplay.session.SessionStateMfiChecking;
import app.carplay.session.SessionStateMfiReady;
import app.carplay.session.SessionStateMfiWaiting;
import app.carplay.session.SessionStateReady;
import app.carplay.session.SessionStateUsbOpening;
import app.carplay.session.Failed;
import app.carplay.session.SessionStateSwitching;
import app.carplay.session.SessionStateUsbAuthorizing;
import app.carplay.session.SessionStateUsbPermission;
import app.carplay.session.SessionStateUsbWait;
import kotlin.jvm.internal.Intrinsics;

public final class StatusTask implements Runnable {
    /**
     * kind selects the branch in run, and with it the type that target must have.
     */
    public final int kind;
    

    public StatusTask(
            long generation,
            BridgeController controller,
            Object target,
            int kind) {
        this.kind = kind;
        this.generation = generation;
        this.controller = controller;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                long gen = generation;
                BridgeController bridgeController = controller;
                State status = (State) target;
                // Statuses arriving after a stop or restart are discarded without touching
                // session.
                if (gen == bridgeController.generation.get() && !bridgeController.stopped && bridgeController.running) {
                    bridgeController.sessionState = status;
                    // These five statuses cancel the controller's pending task before their state
                    // is published.
                    if (Intrinsics.areEqual(status, SessionStateUsbOpening.INSTANCE) || Intrinsics.areEqual(status, SessionStateLockdown.INSTANCE) || Intrinsics.areEqual(status, ConnectingControl.INSTANCE) || Intrinsics.areEqual(status, SessionStateDatapaths.INSTANCE) || Intrinsics.areEqual(status, SessionStateControlReady.INSTANCE)) {
                        bridgeController.cancelDetachCheck();
                    }
                    
                    // Singleton statuses are matched by Intrinsics.areEqual, while HotspotReady and
                    // Failed are matched by type because they carry data.
                    if (Intrinsics.areEqual(status, SessionStateMfiChecking.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.STARTING, "正在校验本地 MFi 认证身份");
                    } else if (Intrinsics.areEqual(status, SessionStateMfiReady.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.WAITING_DEVICE, "MFi 身份已就绪，等待 iPhone 连接");
                    } else if (Intrinsics.areEqual(status, SessionStateMfiWaiting.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.WAITING_DEVICE, "等待 MFi 认证就绪");
                    } else if (Intrinsics.areEqual(status, SessionStateMfiAccessRequest.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.STARTING, "正在请求 MFi 访问权限");
                    } else if (Intrinsics.areEqual(status, SessionStateHotspotStarting.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.STARTING, "正在启动无线 CarPlay 热点");
                    } else if (status instanceof HotspotReady) {
                        BridgeController.publishState(bridgeController, BridgeState.WAITING_DEVICE, "热点已就绪 (" + ((HotspotReady) status).ssid + ")，等待已配对 iPhone 连接");
                    } else if (Intrinsics.areEqual(status, SessionStateBluetoothWait.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.WAITING_DEVICE, "等待已蓝牙配对的 iPhone");
                    } else if (Intrinsics.areEqual(status, SessionStateBluetoothConnecting.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "正在通过蓝牙 iAP2 建立无线握手");
                    } else if (Intrinsics.areEqual(status, SessionStateAirPlayWait.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "无线控制通道运行中，等待 AirPlay 接入");
                    } else if (Intrinsics.areEqual(status, SessionStateAirPlayConnected.INSTANCE)) {
                        // Reaching this state counts as success: the attempt counter returns to 0
                        // and any scheduled reconnect is cancelled before STREAMING is published.
                        bridgeController.reconnectAttempts = 0;
                        bridgeController.cancelReconnect();
                        BridgeController.publishState(bridgeController, BridgeState.STREAMING, "无线 CarPlay 已切入 Wi-Fi 通道");
                    } else if (Intrinsics.areEqual(status, SessionStateUsbWait.INSTANCE) || Intrinsics.areEqual(status, SessionStateUsbAuthorizing.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.WAITING_DEVICE, "等待 USB 连接 iPhone 并授权访问");
                    } else if (Intrinsics.areEqual(status, SessionStateUsbPermission.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "请在弹窗中授予 iPhone USB 访问权限");
                    } else if (Intrinsics.areEqual(status, SessionStateSwitching.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "iPhone 正在切换至 CarPlay USB 模式");
                    } else if (Intrinsics.areEqual(status, SessionStateReady.INSTANCE) || Intrinsics.areEqual(status, SessionStateUsbOpening.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "正在打开 iPhone USB 数据通道");
                    } else if (Intrinsics.areEqual(status, SessionStateLockdown.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "正在与 iPhone 进行 Lockdown 配对");
                    } else if (Intrinsics.areEqual(status, ConnectingControl.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "正在打开 CarPlay 控制服务");
                    } else if (Intrinsics.areEqual(status, SessionStateDatapaths.INSTANCE)) {
                        BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "正在挂载 NCM / AirPlay 网络通道");
                    } else if (Intrinsics.areEqual(status, SessionStateControlReady.INSTANCE)) {
                        // SessionStateControlReady is handled as progress, not failure. It clears the
                        // retry counter and any reconnect, and publishes CONNECTING only while
                        // deviceReady is false, so a device already marked ready keeps its state.
                        bridgeController.reconnectAttempts = 0;
                        bridgeController.cancelReconnect();
                        if (!bridgeController.deviceReady) {
                            BridgeController.publishState(bridgeController, BridgeState.CONNECTING, "有线 CarPlay 控制通道已建立，等待投屏");
                        }
                    } else if (Intrinsics.areEqual(status, Idle.INSTANCE)) {
                        // Idle ends the control session: deviceReady is cleared, a warning is
                        // logged and a reconnect is scheduled.
                        bridgeController.deviceReady = false;
                        BridgeController.logWarning("CONTROL", "CarPlay 控制循环已结束");
                        bridgeController.scheduleReconnect("CarPlay 控制会话已结束");
                    } else if (status instanceof Failed) {
                        bridgeController.deviceReady = false;
                        Failed failure = (Failed) status;
                        BridgeController.logInfo("CORE", "CarPlay 异常: ".concat(failure.message));
                        bridgeController.scheduleReconnect(failure.message);
                    } else {
                        // Any status type not listed above throws NoWhenBranchMatchedException, so
                        // each new session state needs its own branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                break;
            default:
                long g = generation;
                BridgeController controller = this.controller;
                // In this branch target must be a String, or the cast fails.
                String msg = (String) target;
                if (g == controller.generation.get()) {
                    // deviceReady is cleared for any current-generation error, even after a stop,
                    // but a reconnect is scheduled only while the bridge is running and not
                    // stopped.
                    controller.deviceReady = false;
                    if (!controller.stopped && controller.running) {
                        BridgeController.logInfo("TRANSPORT", "传输通道异常: ".concat(msg));
                        controller.scheduleReconnect("传输异常: ".concat(msg));
                    }
                }
                break;
        }
    }
    public final long generation;
    /**
     * Holds a State or a String, depending on kind.
     */
    public final Object target; 
    public final BridgeController controller; 
}
