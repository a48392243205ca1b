/*
 * Broadcast receiver that turns a USB permission broadcast into a PermissionGranted or
 * PermissionDenied result and passes it to a Function1 callback. It acts only on intents whose
 * action equals the action stored in its UsbDeviceHost, and only for devices its device filter
 * accepts. Any other broadcast is dropped without calling the callback, so the callback sees at
 * most one result for each broadcast.
 */
package com.evvelin.xcertplay.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import app.carplay.bridge.PlatformHelpers;
import app.carplay.bridge.UsbDeviceHost;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final Function1 callback;
    public final UsbDeviceHost usbHost;

    public UsbPermissionReceiver(UsbDeviceHost usbHost, Function1 callback) {
        this.usbHost = usbHost;
        this.callback = callback;
    }

    public void onReceive(Context context, Intent intent) {
        PermissionResult deviceResult;
        PermissionResult permissionResult = null;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Comparing the actual action with the stored one first means broadcasts for other actions
        // are ignored before any extras are read.
        if (Intrinsics.areEqual(intent.getAction(), this.usbHost.permissionAction)) {
            // On API 33 and later, the device is read through a separate helper. Earlier versions
            // use the untyped getParcelableExtra with the "device" key.
            UsbDevice usbDevice = Build.VERSION.SDK_INT >= 33 ? (UsbDevice) PlatformHelpers.getUsbDevice(intent) : (UsbDevice) intent.getParcelableExtra("device");
            if (usbDevice != null) {
                int vendorId = usbDevice.getVendorId();
                int productId = usbDevice.getProductId();
                // Only report results for devices the context's filter (the CH341 device list)
                // accepts
                if (!this.usbHost.deviceFilter.matches(vendorId, productId)) {
                    deviceResult = null;
                } else if (intent.getBooleanExtra("permission", false)) {
                    deviceResult = new PermissionGranted(usbDevice);
                } else {
                    deviceResult = new PermissionDenied(usbDevice);
                }
                permissionResult = deviceResult;
            }
        }
        // permissionResult stays null for a wrong action, a missing device or an unsupported
        // device. In those cases the callback is never invoked.
        if (permissionResult != null) {
            this.callback.invoke(permissionResult);
        }
    }
}
