/*
 * Holds six numeric link parameters and a list of sessions, rejecting at construction any
 * parameter that does not fit its width: one unsigned byte for maxOutgoing, maxRetransmissions and
 * maxAcknowledgements, two bytes for maxLength and both timeouts. Equality, hash and text cover
 * all seven fields.
 */
package com.evvelin.xcertplay.transport;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizationPayload {
    /**
     * Range 0 to 255.
     */
    public final int maxOutgoing;
    /**
     * Range 0 to 65535; for example 65535 passes and 65536 throws.
     */
    public final int maxLength;
    /**
     * Both timeouts share the 0 to 65535 range, so any value up to about 65.5 seconds fits.
     */
    public final int retransmissionTimeoutMillis;
    public final int acknowledgementTimeoutMillis;
    public final int maxRetransmissions;
    public final int maxAcknowledgements;
    /**
     * Raw list, stored without a copy and not checked; hashCode calls its hashCode directly, so a
     * null list fails there.
     */
    public final List sessions;

    public SynchronizationPayload(int maxOutgoing, int maxLength, int retransmissionTimeoutMillis, int acknowledgementTimeoutMillis, int maxRetransmissions, int maxAcknowledgements, List sessions) {
        // All fields are assigned before the checks, but a failed check throws from the
        // constructor, so no partly checked object reaches the caller.
        this.maxOutgoing = maxOutgoing;
        this.maxLength = maxLength;
        this.retransmissionTimeoutMillis = retransmissionTimeoutMillis;
        this.acknowledgementTimeoutMillis = acknowledgementTimeoutMillis;
        this.maxRetransmissions = maxRetransmissions;
        this.maxAcknowledgements = maxAcknowledgements;
        this.sessions = sessions;
        // Every failed check throws IllegalArgumentException with the same message, so the message
        // alone does not show which parameter was out of range.
        if (!(maxOutgoing >= 0 && maxOutgoing < 256)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(maxLength >= 0 && maxLength < 65536)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(retransmissionTimeoutMillis >= 0 && retransmissionTimeoutMillis < 65536)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(acknowledgementTimeoutMillis >= 0 && acknowledgementTimeoutMillis < 65536)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(maxRetransmissions >= 0 && maxRetransmissions < 256)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(maxAcknowledgements >= 0 && maxAcknowledgements < 256)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SynchronizationPayload)) {
            return false;
        }
        SynchronizationPayload synchronizationPayload = (SynchronizationPayload) obj;
        if (this.maxOutgoing != synchronizationPayload.maxOutgoing) {
            return false;
        }
        if (this.maxLength != synchronizationPayload.maxLength) {
            return false;
        }
        if (this.retransmissionTimeoutMillis != synchronizationPayload.retransmissionTimeoutMillis) {
            return false;
        }
        if (this.acknowledgementTimeoutMillis != synchronizationPayload.acknowledgementTimeoutMillis) {
            return false;
        }
        if (this.maxRetransmissions != synchronizationPayload.maxRetransmissions) {
            return false;
        }
        if (this.maxAcknowledgements != synchronizationPayload.maxAcknowledgements) {
            return false;
        }
        return Intrinsics.areEqual(this.sessions, synchronizationPayload.sessions);
    }

    @Override
    public final int hashCode() {
        // The six numeric fields are chained in declaration order, and the sessions hash is added
        // last.
        return this.sessions.hashCode() + (((((Integer.hashCode(this.maxOutgoing) * 31 + Integer.hashCode(this.maxLength)) * 31 + Integer.hashCode(this.retransmissionTimeoutMillis)) * 31 + Integer.hashCode(this.acknowledgementTimeoutMillis)) * 31 + Integer.hashCode(this.maxRetransmissions)) * 31 + Integer.hashCode(this.maxAcknowledgements)) * 31;
    }

    @Override
    public final String toString() {
        return "SynchronizationPayload(maxOutgoing=" + this.maxOutgoing + ", maxLength=" + this.maxLength + ", retransmissionTimeoutMillis=" + this.retransmissionTimeoutMillis + ", acknowledgementTimeoutMillis=" + this.acknowledgementTimeoutMillis + ", maxRetransmissions=" + this.maxRetransmissions + ", maxAcknowledgements=" + this.maxAcknowledgements + ", sessions=" + this.sessions + ")";
    }
}
