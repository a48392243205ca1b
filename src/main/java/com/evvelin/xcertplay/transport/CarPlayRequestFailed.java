/*
 * CarPlay request outcome for failure, wrapping the IphoneConnectionException raised while registering or
 * waiting. Equality and hash follow that error.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class CarPlayRequestFailed extends CarPlayRequestResult {
    public final IphoneConnectionException error;

    /**
     * The error is stored unchecked, so a null error makes hashCode throw NullPointerException.
     */
    public CarPlayRequestFailed(IphoneConnectionException error) {
        this.error = error;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarPlayRequestFailed)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((CarPlayRequestFailed) obj).error);
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
