/*
 * Wraps a string as an Iap2Value, equal, hashed and printed by that string.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class TextValue extends Iap2Value {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((TextValue) obj).value);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the string directly, so hashing needs a non-null value even though
        // construction accepts null.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Text(value=").append(this.value).append(")").toString();
    }
}
