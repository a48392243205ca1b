/*
 * Receiver outcome for failure, wrapping the UsbPermissionException raised while registering or
 * waiting. Equality and hash follow that error.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverFailed extends ReceiverOutcome {
    public final UsbPermissionException error;

    /**
     * The error is stored unchecked, so a null error makes hashCode throw NullPointerException.
     */
    public ReceiverFailed(UsbPermissionException usbPermissionException) {
        this.error = usbPermissionException;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiverFailed)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((ReceiverFailed) obj).error);
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
