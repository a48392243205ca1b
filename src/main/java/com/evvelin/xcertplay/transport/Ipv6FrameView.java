/*
 * Value describing a frame by its source MAC bytes and payload length. The payload offset is
 * always 14 and appears only as a constant in hashCode and toString, not as a field.
 */
package com.evvelin.xcertplay.transport;

import java.util.Arrays;

public final class Ipv6FrameView {
    public final int payloadLength;
    public final byte[] sourceMac;

    /**
     * The array is stored as passed, not copied, so later changes by the caller show up in this
     * view.
     */
    public Ipv6FrameView(byte[] sourceMac, int payloadLength) {
        this.sourceMac = sourceMac;
        this.payloadLength = payloadLength;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ipv6FrameView)) {
            return false;
        }
        Ipv6FrameView ipv6FrameView = (Ipv6FrameView) obj;
        return Arrays.equals(this.sourceMac, ipv6FrameView.sourceMac) && this.payloadLength == ipv6FrameView.payloadLength;
    }

    public int hashCode() {
        // The payload offset is fixed at 14 and folded into the hash as a constant
        return (Arrays.hashCode(this.sourceMac) * 31 + Integer.hashCode(14)) * 31 + Integer.hashCode(this.payloadLength);
    }

    public String toString() {
        // Arrays.toString prints the byte values, for example "[1, 2, 3, 4, 5, 6]", rather than
        // the array identity.
        String arrays = Arrays.toString(this.sourceMac);
        StringBuilder sb = new StringBuilder();
        sb.append("Ipv6FrameView(sourceMac=").append(arrays).append(", payloadOffset=14, payloadLength=");
        return sb.append(this.payloadLength).append(")").toString();
    }
}
