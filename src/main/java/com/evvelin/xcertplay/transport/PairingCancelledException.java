/*
 * Marks a cancelled lockdown pairing and offers a shared CANCELLED instance. Every instance equals
 * every other and all share one constant hash, so comparisons depend on type alone and ignore the
 * message; toString prints a fixed label.
 */
package com.evvelin.xcertplay.transport;

public final class PairingCancelledException extends Iap2Exception {
    public static final PairingCancelledException CANCELLED = new PairingCancelledException("Lockdown pairing was cancelled");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PairingCancelledException)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 873554835;
    }

    @Override
    public final String toString() {
        return "Cancelled";
    }

    public PairingCancelledException(String message) {
        super(message);
    }
}
