/*
 * Session result for a failure, wrapping the TransportException that caused it. It compares and
 * hashes by that exception.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class SessionFailed extends SessionResult {
    public final TransportException error;

    /**
     * The exception is stored without a null check, so hashCode on a result built with null throws
     * NullPointerException.
     */
    public SessionFailed(TransportException transportException) {
        this.error = transportException;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionFailed)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((SessionFailed) obj).error);
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
