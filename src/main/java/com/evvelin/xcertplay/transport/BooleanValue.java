/*
 * Wraps one boolean as an Iap2Value, with equality, hashing and text all based on that boolean
 * alone.
 */
package com.evvelin.xcertplay.transport;

public final class BooleanValue extends Iap2Value {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Boolean(value=" + this.value + ")";
    }
}
