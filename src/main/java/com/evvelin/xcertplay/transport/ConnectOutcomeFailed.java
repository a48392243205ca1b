/*
 * Connect outcome for failure, wrapping the IphoneConnectionException that stopped the connection. It
 * compares and hashes by that exception.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectOutcomeFailed extends ConnectOutcome {
    public final IphoneConnectionException error;

    /**
     * The error is stored unchecked, and a null error makes hashCode throw NullPointerException.
     */
    public ConnectOutcomeFailed(IphoneConnectionException error) {
        this.error = error;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectOutcomeFailed)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((ConnectOutcomeFailed) obj).error);
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
