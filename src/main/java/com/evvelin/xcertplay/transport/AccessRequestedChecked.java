/*
 * Access outcome recording that permission was requested for a USB device. Unlike AccessRequested,
 * it refuses a null device when constructed.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class AccessRequestedChecked extends AccessOutcome {
    public final UsbDevice device;

    public AccessRequestedChecked(UsbDevice usbDevice) {
        // Failing here surfaces a null device at creation time rather than later, when hashCode is
        // called.
        Intrinsics.checkNotNullParameter(usbDevice, "device");
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessRequestedChecked)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((AccessRequestedChecked) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "Requested(device=" + this.device + ")";
    }
}
