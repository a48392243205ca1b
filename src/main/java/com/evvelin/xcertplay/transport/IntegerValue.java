/*
 * Wraps a 64-bit integer as an Iap2Value, equal and hashed by that number alone.
 */
package com.evvelin.xcertplay.transport;

public final class IntegerValue extends Iap2Value {
    public final long value;

    public IntegerValue(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegerValue)) {
            return false;
        }
        return this.value == ((IntegerValue) obj).value;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32-bit halves, so 1 and 4294967296 share hash 1.
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Integer(value=" + this.value + ")";
    }
}
