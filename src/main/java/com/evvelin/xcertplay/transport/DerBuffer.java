/*
 * Keeps a byte queue and reads strict DER elements from it, both sharing buffer and readOffset.
 * append copies the unread bytes plus the new chunk into a fresh array starting at index zero, and
 * discard and readUpTo consume from the front. readTaggedValue and readPositiveInteger also
 * advance readOffset past each element, so DER reads must follow the element order of the
 * encoding.
 */
package com.evvelin.xcertplay.transport;

import java.math.BigInteger;
import java.util.Arrays;

/** Byte queue for buffered TLS data with a strict DER reader over its contents. */
public final class DerBuffer {
    public byte[] buffer = new byte[0];
    public int readOffset;

    public DerBuffer() {
    }

    public DerBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void append(byte[] chunk) throws IphoneConnectionException {
        if (chunk.length == 0) return;
        // Written as a subtraction so that adding the two sizes cannot overflow int; with 1048000
        // unread bytes, a 1000-byte chunk fails because 1048000 > 1047576.
        if (available() > 1048576 - chunk.length) {
            throw new IphoneConnectionException(
                    "TLS buffered data exceeds the defensive limit",
                    2);
        }
        byte[] next = new byte[available() + chunk.length];
        System.arraycopy(buffer, readOffset, next, 0, buffer.length - readOffset);
        // available() still measures the old buffer here, so it gives the index just past the
        // bytes copied above.
        System.arraycopy(chunk, 0, next, available(), chunk.length);
        buffer = next;
        readOffset = 0;
    }

    public void discard(int count) {
        if (count < 0 || count > available()) throw new IllegalArgumentException("Invalid TLS queue discard");
        readOffset += count;
        // Once every byte is consumed, the array is dropped so the queue holds nothing.
        if (readOffset == buffer.length) {
            buffer = new byte[0];
            readOffset = 0;
        }
    }

    public int available() {
        return buffer.length - readOffset;
    }

    public BigInteger readPositiveInteger() {
        byte[] value = readTaggedValue(0x02);
        // An empty value, or one whose first byte has the high bit set, would be zero or negative
        // in two's complement.
        if (value.length == 0 || (value[0] & 0x80) != 0) {
            throw new IllegalArgumentException("Invalid positive DER integer");
        }
        // A leading zero is allowed only when the next byte's high bit is set: 00 80 passes, 00 7F
        // is rejected.
        if (value.length != 1 && value[0] == 0 && (value[1] & 0x80) == 0) {
            throw new IllegalArgumentException("Non-minimal positive DER integer");
        }
        return new BigInteger(value);
    }

    public byte[] readTaggedValue(int expectedTag) {
        if (readOffset >= buffer.length || (buffer[readOffset++] & 0xFF) != expectedTag) {
            throw new IllegalArgumentException("Unexpected DER tag");
        }
        if (readOffset >= buffer.length) throw new IllegalArgumentException("Missing DER length");
        int length = buffer[readOffset++] & 0xFF;
        if (length >= 0x80) {
            // Long form: the low bits give the number of following length bytes
            int lengthBytes = length & 0x7F;
            // Only one to four length bytes are accepted, and all must be present.
            if (lengthBytes < 1 || lengthBytes >= 5 || readOffset + lengthBytes > buffer.length) {
                throw new IllegalArgumentException("Invalid DER length");
            }
            if (buffer[readOffset] == 0) {
                throw new IllegalArgumentException("Non-minimal DER length");
            }
            length = 0;
            for (int index = 0; index < lengthBytes; index++) length = (length << 8) | (buffer[readOffset++] & 0xFF);
            // Counts the bytes the length needs: 0x80 gives (40-24-1)/8 = 1 and 0x100 gives
            // (40-23-1)/8 = 2. Long form for a length under 0x80 is also rejected.
            int minimum = (40 - Integer.numberOfLeadingZeros(length) - 1) / 8;
            if (length < 0x80 || lengthBytes != minimum) throw new IllegalArgumentException("Non-minimal DER length");
        }
        // Four length bytes with the top bit set yield a negative int, which is caught here.
        if (length < 0 || length > buffer.length - readOffset) throw new IllegalArgumentException("DER value is truncated");
        byte[] value = Arrays.copyOfRange(buffer, readOffset, readOffset + length);
        readOffset += length;
        return value;
    }

    public byte[] readUpTo(int maximumLength) {
        // Returns null rather than an empty array when nothing is queued.
        if (available() == 0) return null;
        int length = Math.min(maximumLength, available());
        byte[] chunk = Arrays.copyOfRange(buffer, readOffset, readOffset + length);
        discard(length);
        return chunk;
    }
}
