/*
 * Groups the USB control and data interfaces of an NCM function with its status-in, bulk-in and
 * bulk-out endpoints, compared, hashed and printed as one value.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import kotlin.jvm.internal.Intrinsics;

public final class NcmFunction {
    public final UsbInterface control;
    public final UsbInterface data;
    /**
     * Only this endpoint may be null: hashCode treats a null statusIn as 0, while the other four
     * fields are dereferenced directly and must be non-null.
     */
    public final UsbEndpoint statusIn;
    public final UsbEndpoint bulkIn;
    public final UsbEndpoint bulkOut;

    public NcmFunction(UsbInterface control, UsbInterface data, UsbEndpoint statusIn, UsbEndpoint bulkIn, UsbEndpoint bulkOut) {
        this.control = control;
        this.data = data;
        this.statusIn = statusIn;
        this.bulkIn = bulkIn;
        this.bulkOut = bulkOut;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NcmFunction)) {
            return false;
        }
        NcmFunction ncmFunction = (NcmFunction) obj;
        if (!Intrinsics.areEqual(this.control, ncmFunction.control)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, ncmFunction.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusIn, ncmFunction.statusIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bulkIn, ncmFunction.bulkIn)) {
            return false;
        }
        return Intrinsics.areEqual(this.bulkOut, ncmFunction.bulkOut);
    }

    @Override
    public final int hashCode() {
        int scaledControlHash = this.control.hashCode() * 31;
        int dataHash = this.data.hashCode();
        // The hash is (((control*31 + data)*31 + statusIn)*31 + bulkIn)*31 + bulkOut; with hashes
        // 1, 2, null, 3, 4 it runs 33, 1023, 1023*31+3 = 31716, then 31716*31+4 = 983200.
        return this.bulkOut.hashCode() + ((this.bulkIn.hashCode() + ((((scaledControlHash + dataHash) * 31) + (this.statusIn == null ? 0 : this.statusIn.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "NcmFunction(control=" + this.control + ", data=" + this.data + ", statusIn=" + this.statusIn + ", bulkIn=" + this.bulkIn + ", bulkOut=" + this.bulkOut + ")";
    }
}
