/*
 * Access outcome for a USB device that already held permission, holding that device. Equality and
 * hash depend on the device alone.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbDevice;
import kotlin.jvm.internal.Intrinsics;

public final class AccessAlreadyGranted extends AccessOutcome {
    public final UsbDevice device;

    /**
     * Accepts null without a check, unlike AccessAlreadyGrantedChecked, in which case hashCode
     * would throw NullPointerException.
     */
    public AccessAlreadyGranted(UsbDevice usbDevice) {
        this.device = usbDevice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessAlreadyGranted)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((AccessAlreadyGranted) obj).device);
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "AlreadyGranted(device=" + this.device + ")";
    }
}
