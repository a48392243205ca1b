/*
 * Pairs an integer frame type with a byte payload, and compares and hashes frames by payload
 * content rather than by array identity.
 */
package app.carplay.bridge;

import java.util.Arrays;

public final class Frame {
    public final int type;

    public final byte[] payload;

    /**
     * Keeps the caller's array as given, so changing that array later changes the results of
     * equals and hashCode.
     */
    public Frame(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Frame)) {
            return false;
        } else {
            Frame frame = (Frame) other;
            return this.type == frame.type && Arrays.equals(this.payload, frame.payload);
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.type * 31;
        return Arrays.hashCode(this.payload) + hash;
    }

    @Override
    public final String toString() {
        return "Frame(type=" + this.type + ", payload=" + Arrays.toString(this.payload) + ")";
    }
}
