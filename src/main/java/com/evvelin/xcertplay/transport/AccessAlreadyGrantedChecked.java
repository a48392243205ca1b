/*
 * Access outcome for a USB device that already held permission. It differs from
 * AccessAlreadyGranted only in rejecting a null device at construction.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class AccessAlreadyGrantedChecked extends AccessOutcome {
    public final UsbDevice device;

    public AccessAlreadyGrantedChecked(UsbDevice usbDevice) {
        // Rejecting null here keeps hashCode and toString from failing later on a missing device.
        Intrinsics.checkNotNullParameter(usbDevice, "device");
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessAlreadyGrantedChecked)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((AccessAlreadyGrantedChecked) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "AlreadyGranted(device=" + this.device + ")";
    }
}
