/*
 * Holds a copy of a byte array as an Iap2Value.
 */
package com.evvelin.xcertplay.transport;

import java.util.Arrays;

public final class BytesValue extends Iap2Value {
    public final byte[] bytes;

    public BytesValue(byte[] bytes) {
        // The copy keeps later writes to the caller's array out; a null array throws here.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }
}
