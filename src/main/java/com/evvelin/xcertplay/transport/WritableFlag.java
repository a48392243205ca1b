/*
 * Carries a single boolean as an Iap2Command, compared, hashed and printed by that value alone.
 */
package com.evvelin.xcertplay.transport;

public final class WritableFlag extends Iap2Command {
    public final boolean value;

    public WritableFlag(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WritableFlag)) {
            return false;
        }
        return this.value == ((WritableFlag) obj).value;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Printed with the Writable label, so WritableFlag(true) shows as Writable(value=true).
        return "Writable(value=" + this.value + ")";
    }
}
