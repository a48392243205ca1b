/*
 * Permission outcome for a USB device whose access was refused. Equality and hash depend on the
 * device alone.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDeniedResult extends PermissionOutcome {
    public final UsbDevice device;

    /**
     * Stores the device without a null check, unlike PermissionGrantedResult, so a null device
     * makes hashCode throw.
     */
    public PermissionDeniedResult(UsbDevice usbDevice) {
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionDeniedResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((PermissionDeniedResult) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "Denied(device=" + this.device + ")";
    }
}
