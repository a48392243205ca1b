/*
 * Broadcast receiver that turns a USB permission broadcast into a PermissionGranted or
 * PermissionDenied result and passes it to a PermissionCallback. It acts only on intents whose
 * action equals the action stored in its ReceiverContext, and only for devices whose
 * vendor/product pair is in the session's supportedDevices set. Any other broadcast is dropped
 * without calling the callback, so the callback sees at most one result for each broadcast.
 */
package com.evvelin.xcertplay.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import java.util.Set;

import callbacks.PermissionCallback;
import lang.Checks;
import receivers.ReceiverContext;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final PermissionCallback callback;
    public final ReceiverContext context;

    public UsbPermissionReceiver(ReceiverContext receiverContext, PermissionCallback permissionCallback) {
        this.context = receiverContext;
        this.callback = permissionCallback;
    }

    public void onReceive(Context context, Intent intent) {
        PermissionResult permissionGranted;
        PermissionResult permissionResult = null;
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(intent, "intent");
        // Comparing the actual action with the stored one first means broadcasts for other actions
        // are ignored before any extras are read.
        if (Checks.areEqual(intent.getAction(), (String) this.context.action)) {
            // On API 33 and later, the device is read through a separate helper. Earlier versions
            // use the untyped getParcelableExtra with the "device" key.
            UsbDevice usbDevice = Build.VERSION.SDK_INT >= 33 ? (UsbDevice) E1.J_2.k(intent) : (UsbDevice) intent.getParcelableExtra("device");
            if (usbDevice != null) {
                int vendorId = usbDevice.getVendorId();
                int productId = usbDevice.getProductId();
                ReceiverContext receiverContext = this.context;
                // The ReceiverContext's session is cast to Iap2Session to reach its
                // supportedDevices set, so that field must hold an Iap2Session.
                Iap2Session session = (Iap2Session) receiverContext.session;
                // Only report results for devices whose vendor/product pair is known
                if (!((Set) session.supportedDevices).contains(new VendorProductId(vendorId, productId))) {
                    permissionGranted = null;
                } else if (intent.getBooleanExtra("permission", false)) {
                    permissionGranted = new PermissionGranted(usbDevice);
                } else {
                    permissionGranted = new PermissionDenied(usbDevice);
                }
                permissionResult = permissionGranted;
            }
        }
        // permissionResult stays null for a wrong action, a missing device or an unsupported
        // device. In those cases the callback is never invoked.
        if (permissionResult != null) {
            this.callback.onResult(permissionResult);
        }
    }
}
