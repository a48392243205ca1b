/*
 * Holds the five integer fields of a packet header as an immutable value, with equality over all
 * five and a hash and text that walk them in the constructor's order: length, control, sequence,
 * acknowledgement, sessionId.
 */
package com.evvelin.xcertplay.transport;

public final class Iap2Header {
    public final int acknowledgement;
    public final int length;
    public final int sequence;
    public final int control;
    public final int sessionId;

    /**
     * Arguments come in a different order from the field declarations, so call sites must pass
     * length first and sessionId last; none of them is range-checked.
     */
    public Iap2Header(int length, int control, int sequence, int acknowledgement, int sessionId) {
        this.length = length;
        this.control = control;
        this.sequence = sequence;
        this.acknowledgement = acknowledgement;
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Iap2Header)) {
            return false;
        }
        Iap2Header iap2Header = (Iap2Header) obj;
        if (this.length != iap2Header.length) {
            return false;
        }
        if (this.control != iap2Header.control) {
            return false;
        }
        if (this.sequence != iap2Header.sequence) {
            return false;
        }
        if (this.acknowledgement != iap2Header.acknowledgement) {
            return false;
        }
        return this.sessionId == iap2Header.sessionId;
    }

    @Override
    public final int hashCode() {
        // Each field enters the hash chain in constructor order, with sessionId added last.
        return Integer.hashCode(this.sessionId) + (((Integer.hashCode(this.length) * 31 + Integer.hashCode(this.control)) * 31 + Integer.hashCode(this.sequence)) * 31 + Integer.hashCode(this.acknowledgement)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Header(length=").append(this.length).append(", control=").append(this.control).append(", sequence=").append(this.sequence).append(", acknowledgement=").append(this.acknowledgement).append(", sessionId=").append(this.sessionId).append(")").toString();
    }
}
