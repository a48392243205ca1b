/*
 * Carries a raw byte array as an Iap2Command; the array is stored as given, so later writes by the
 * caller show through.
 */
package com.evvelin.xcertplay.transport;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ControlBytes extends Iap2Command {
    public final byte[] bytes;

    public ControlBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControlBytes)) {
            return false;
        }
        return Intrinsics.areEqual(this.bytes, ((ControlBytes) obj).bytes);
    }

    @Override
    public final int hashCode() {
        // Hashes the array contents, so two instances holding equal bytes in different arrays get
        // the same hash.
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Control(bytes=" + Arrays.toString(this.bytes) + ")";
    }
}
