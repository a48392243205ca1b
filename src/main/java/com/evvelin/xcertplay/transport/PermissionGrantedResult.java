/*
 * Permission outcome for a USB device whose access was granted. Equality, hash and text depend on
 * the device.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionGrantedResult extends PermissionOutcome {
    public final UsbDevice device;

    public PermissionGrantedResult(UsbDevice usbDevice) {
        // The device is null-checked at construction, so hashCode and toString can rely on a
        // non-null device.
        Intrinsics.checkNotNullParameter(usbDevice, "device");
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionGrantedResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((PermissionGrantedResult) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "Granted(device=" + this.device + ")";
    }
}
