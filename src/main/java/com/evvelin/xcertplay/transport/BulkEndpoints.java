/*
 * Value object that groups a USB interface with its bulk input and output endpoints. Equality,
 * hashing and the string form all cover the three fields, so two instances built from the same
 * interface and endpoints compare equal.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import kotlin.jvm.internal.Intrinsics;

public final class BulkEndpoints {
    public final UsbEndpoint inputEndpoint;
    public final UsbEndpoint outputEndpoint;
    public final UsbInterface usbInterface;

    /**
     * Parameters are ordered interface, input, output, and none of them is null-checked here.
     */
    public BulkEndpoints(UsbInterface usbInterface, UsbEndpoint inputEndpoint, UsbEndpoint outputEndpoint) {
        this.usbInterface = usbInterface;
        this.inputEndpoint = inputEndpoint;
        this.outputEndpoint = outputEndpoint;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BulkEndpoints)) {
            return false;
        }
        BulkEndpoints bulkEndpoints = (BulkEndpoints) obj;
        // The && chain stops at the first field that differs, comparing the interface first, then
        // input, then output.
        return Intrinsics.areEqual(this.usbInterface, bulkEndpoints.usbInterface) && Intrinsics.areEqual(this.inputEndpoint, bulkEndpoints.inputEndpoint) && Intrinsics.areEqual(this.outputEndpoint, bulkEndpoints.outputEndpoint);
    }

    public int hashCode() {
        // Combines the fields as (interface*31 + input)*31 + output. Each field's hashCode is
        // called directly, so a null field throws NullPointerException here.
        return (((this.usbInterface.hashCode() * 31) + this.inputEndpoint.hashCode()) * 31) + this.outputEndpoint.hashCode();
    }

    public String toString() {
        return "BulkEndpoints(usbInterface=" + this.usbInterface + ", input=" + this.inputEndpoint + ", output=" + this.outputEndpoint + ")";
    }
}
