/*
 * Permission result for a USB device whose broadcast reported permission granted. Equality and
 * hash use the device.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionGranted extends PermissionResult {
    public final UsbDevice device;

    /**
     * Unchecked store; UsbPermissionReceiver creates this only after confirming that the device is
     * non-null.
     */
    public PermissionGranted(UsbDevice usbDevice) {
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionGranted)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((PermissionGranted) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "Granted(device=" + this.device + ")";
    }
}
