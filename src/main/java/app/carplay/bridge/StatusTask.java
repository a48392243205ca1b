/*
 * Applies bridge events on the controller's scheduler: a session status for kind 0, or a transport
 * error message for any other kind. Each run first compares its captured generation with the
 * controller's, so events from an earlier start are dropped. A status is stored in sessionState and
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
                State status = (State) target;
                // Statuses arriving after a stop or restart are discarded without touching
                // sessionState.
                if (generation == controller.generation.get() && !controller.stopped && controller.running) {
                    controller.sessionState = status;
                    // These five statuses cancel the controller's pending task before their state
                    // is published.
                    if (Intrinsics.areEqual(status, SessionStateUsbOpening.INSTANCE) || Intrinsics.areEqual(status, SessionStateLockdown.INSTANCE) || Intrinsics.areEqual(status, ConnectingControl.INSTANCE) || Intrinsics.areEqual(status, SessionStateDatapaths.INSTANCE) || Intrinsics.areEqual(status, SessionStateControlReady.INSTANCE)) {
                        controller.cancelDetachCheck();
                    }
                    
                    // Singleton statuses are matched by Intrinsics.areEqual, while HotspotReady and
                    // Failed are matched by type because they carry data.
                    if (Intrinsics.areEqual(status, SessionStateMfiChecking.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.STARTING, "正在校验本地 MFi 认证身份");
                    } else if (Intrinsics.areEqual(status, SessionStateMfiReady.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.WAITING_DEVICE, "MFi 身份已就绪，等待 iPhone 连接");
                    } else if (Intrinsics.areEqual(status, SessionStateMfiWaiting.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.WAITING_DEVICE, "等待 MFi 认证就绪");
                    } else if (Intrinsics.areEqual(status, SessionStateMfiAccessRequest.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.STARTING, "正在请求 MFi 访问权限");
                    } else if (Intrinsics.areEqual(status, SessionStateHotspotStarting.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.STARTING, "正在启动无线 CarPlay 热点");
                    } else if (status instanceof HotspotReady) {
                        BridgeController.publishState(controller, BridgeState.WAITING_DEVICE, "热点已就绪 (" + ((HotspotReady) status).ssid + ")，等待已配对 iPhone 连接");
                    } else if (Intrinsics.areEqual(status, SessionStateBluetoothWait.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.WAITING_DEVICE, "等待已蓝牙配对的 iPhone");
                    } else if (Intrinsics.areEqual(status, SessionStateBluetoothConnecting.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "正在通过蓝牙 iAP2 建立无线握手");
                    } else if (Intrinsics.areEqual(status, SessionStateAirPlayWait.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "无线控制通道运行中，等待 AirPlay 接入");
                    } else if (Intrinsics.areEqual(status, SessionStateAirPlayConnected.INSTANCE)) {
                        // Reaching this state counts as success: the attempt counter returns to 0
                        // and any scheduled reconnect is cancelled before STREAMING is published.
                        controller.reconnectAttempts = 0;
                        controller.cancelReconnect();
                        BridgeController.publishState(controller, BridgeState.STREAMING, "无线 CarPlay 已切入 Wi-Fi 通道");
                    } else if (Intrinsics.areEqual(status, SessionStateUsbWait.INSTANCE) || Intrinsics.areEqual(status, SessionStateUsbAuthorizing.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.WAITING_DEVICE, "等待 USB 连接 iPhone 并授权访问");
                    } else if (Intrinsics.areEqual(status, SessionStateUsbPermission.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "请在弹窗中授予 iPhone USB 访问权限");
                    } else if (Intrinsics.areEqual(status, SessionStateSwitching.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "iPhone 正在切换至 CarPlay USB 模式");
                    } else if (Intrinsics.areEqual(status, SessionStateReady.INSTANCE) || Intrinsics.areEqual(status, SessionStateUsbOpening.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "正在打开 iPhone USB 数据通道");
                    } else if (Intrinsics.areEqual(status, SessionStateLockdown.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "正在与 iPhone 进行 Lockdown 配对");
                    } else if (Intrinsics.areEqual(status, ConnectingControl.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "正在打开 CarPlay 控制服务");
                    } else if (Intrinsics.areEqual(status, SessionStateDatapaths.INSTANCE)) {
                        BridgeController.publishState(controller, BridgeState.CONNECTING, "正在挂载 NCM / AirPlay 网络通道");
                    } else if (Intrinsics.areEqual(status, SessionStateControlReady.INSTANCE)) {
                        // SessionStateControlReady is handled as progress, not failure. It clears the
                        // retry counter and any reconnect, and publishes CONNECTING only while
                        // deviceReady is false, so a device already marked ready keeps its state.
                        controller.reconnectAttempts = 0;
                        controller.cancelReconnect();
                        if (!controller.deviceReady) {
                            BridgeController.publishState(controller, BridgeState.CONNECTING, "有线 CarPlay 控制通道已建立，等待投屏");
                        }
                    } else if (Intrinsics.areEqual(status, Idle.INSTANCE)) {
                        // Idle ends the control session: deviceReady is cleared, a warning is
                        // logged and a reconnect is scheduled.
                        controller.deviceReady = false;
                        BridgeController.logWarning("CONTROL", "CarPlay 控制循环已结束");
                        controller.scheduleReconnect("CarPlay 控制会话已结束");
                    } else if (status instanceof Failed) {
                        controller.deviceReady = false;
                        Failed failure = (Failed) status;
                        BridgeController.logInfo("CORE", "CarPlay 异常: ".concat(failure.message));
                        controller.scheduleReconnect(failure.message);
                    } else {
                        // Any status type not listed above throws NoWhenBranchMatchedException, so
                        // each new session state needs its own branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                break;
            default:
                // In this branch target must be a String, or the cast fails.
                String message = (String) target;
                if (generation == controller.generation.get()) {
                    // deviceReady is cleared for any current-generation error, even after a stop,
                    // but a reconnect is scheduled only while the bridge is running and not
                    // stopped.
                    controller.deviceReady = false;
                    if (!controller.stopped && controller.running) {
                        BridgeController.logInfo("TRANSPORT", "传输通道异常: ".concat(message));
                        controller.scheduleReconnect("传输异常: ".concat(message));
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
