/*
 * Tracks one packet: its sequence number, session and payload, plus a retry count and deadline.
 * Sequence, retransmissions and deadlineMillis are public and not final, and equals and hashCode
 * read them all.
 */
package com.evvelin.xcertplay.transport;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class Iap2Packet {
    public int sequence;
    public final int sessionId;
    /**
     * Stored as given, without a copy; the hash reads the contents each time it runs, so writes to
     * the array change the hash.
     */
    public final byte[] payload;
    /**
     * Both counters start at zero, so a fresh packet has retransmissions 0 and deadlineMillis 0.
     */
    public int retransmissions = 0;
    public long deadlineMillis = 0;

    public Iap2Packet(int sequence, int sessionId, byte[] payload) {
        this.sequence = sequence;
        this.sessionId = sessionId;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Iap2Packet)) {
            return false;
        }
        Iap2Packet iap2Packet = (Iap2Packet) obj;
        if (this.sequence != iap2Packet.sequence) {
            return false;
        }
        if (this.sessionId != iap2Packet.sessionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, iap2Packet.payload)) {
            return false;
        }
        if (this.retransmissions != iap2Packet.retransmissions) {
            return false;
        }
        return this.deadlineMillis == iap2Packet.deadlineMillis;
    }

    @Override
    public final int hashCode() {
        // A packet kept in a hashed set or as a map key must not have its sequence,
        // retransmissions, deadline or payload changed while stored, or lookups will miss it.
        int hashBeforeDeadline = ((Arrays.hashCode(this.payload) + (Integer.hashCode(this.sequence) * 31 + Integer.hashCode(this.sessionId)) * 31) * 31 + Integer.hashCode(this.retransmissions)) * 31;
        return Long.hashCode(this.deadlineMillis) + hashBeforeDeadline;
    }

    @Override
    public final String toString() {
        int sequence = this.sequence;
        String payloadText = Arrays.toString(this.payload);
        int retransmissions = this.retransmissions;
        long deadline = this.deadlineMillis;
        StringBuilder builder = new StringBuilder("Packet(sequence=").append(sequence).append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(", payload=");
        builder.append(payloadText);
        builder.append(", retransmissions=");
        builder.append(retransmissions);
        builder.append(", deadlineMillis=");
        builder.append(deadline);
        builder.append(")");
        return builder.toString();
    }
}
