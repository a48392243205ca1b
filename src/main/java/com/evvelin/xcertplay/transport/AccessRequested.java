/*
 * Access outcome recording that permission was requested for a USB device. Equality and hash
 * depend only on that device.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class AccessRequested extends AccessOutcome {
    public final UsbDevice device;

    /**
     * Stores the device without a null check. The checked variant, AccessRequestedChecked, rejects
     * null instead.
     */
    public AccessRequested(UsbDevice usbDevice) {
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessRequested)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((AccessRequested) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "Requested(device=" + this.device + ")";
    }
}
