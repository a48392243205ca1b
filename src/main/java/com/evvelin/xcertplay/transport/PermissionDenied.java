/*
 * Permission result for a USB device whose permission broadcast reported a refusal. Equality and
 * hash depend on the device.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDenied extends PermissionResult {
    public final UsbDevice device;

    /**
     * No null check is made here; UsbPermissionReceiver only constructs this with a device it has
     * already null-checked.
     */
    public PermissionDenied(UsbDevice usbDevice) {
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionDenied)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((PermissionDenied) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "Denied(device=" + this.device + ")";
    }
}
