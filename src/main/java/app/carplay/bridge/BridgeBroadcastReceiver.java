/*
 * Broadcast receiver whose behaviour is picked by kind, with target holding the object for
 * that mode. Mode 0 stops a GaldaLioService when the relay asks. Mode 1 turns USB attach and
 * detach broadcasts into SupervisorTask jobs. Any other mode passes the intent to a Function1
 * callback. The USB work is queued on supervisor.scheduler, so it runs there and not on the
 * receiving thread.
 */
package app.carplay.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.dashrelay.galdalio.GaldaLioService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public BridgeBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        switch (this.kind) {
            case 0:
                if (Intrinsics.areEqual(intent.getAction(), "com.dashrelay.galdalio.ACTION_STOP_FROM_RELAY")) {
                    GaldaLioService galdaLioService = (GaldaLioService) this.target;
                    // This is the same first-caller-wins guard as in ServiceStopTask, so a
                    // duplicate stop broadcast neither logs nor calls stopSelf again.
                    if (galdaLioService.stopRequested.compareAndSet(false, true)) {
                        BridgeStore.log("SERVICE", "DashRelay 已停止中继，自动停止桥接", false);
                        galdaLioService.stopSelf();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                String action = intent.getAction();
                if (action != null) {
                    GaldaLioService bridgeService = (GaldaLioService) this.target;
                    // From SDK 33 onward the typed getParcelableExtra overload is used through
                    // PlatformHelpers. Older releases fall back to the untyped lookup of the same
                    // extra key.
                    UsbDevice usbDevice = Build.VERSION.SDK_INT >= 33 ? (UsbDevice) PlatformHelpers.getUsbDevice(intent) : (UsbDevice) intent.getParcelableExtra("device");
                    // 1452 is Apple's USB vendor ID
                    if (usbDevice == null || usbDevice.getVendorId() == 1452) {
                        if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                            BridgeController supervisor = bridgeService.supervisor;
                            // A supervisor that was never assigned ends in a thrown exception here
                            // instead of being skipped.
                            if (supervisor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("supervisor");
                                throw null;
                            }
                            supervisor.scheduler.execute(new SupervisorTask(supervisor, 2));
                            return;
                        } else if (action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
                            BridgeController supervisor = bridgeService.supervisor;
                            if (supervisor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("supervisor");
                                throw null;
                            }
                            supervisor.scheduler.execute(new SupervisorTask(supervisor, 3));
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                ((Function1) this.target).invoke(intent);
                return;
        }
    }
}
