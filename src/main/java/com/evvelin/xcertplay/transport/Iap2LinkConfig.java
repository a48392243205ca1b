/*
 * Holds a link configuration whose only variable setting, zeroAcknowledgements, comes from one
 * flag bit; every other setting is a fixed number seen only in toString and hashCode.
 */
package com.evvelin.xcertplay.transport;

public final class Iap2LinkConfig {
    public final boolean zeroAcknowledgements;

    public Iap2LinkConfig(int flags) {
        // Zero acknowledgements stay on unless bit value 8 is set in the flags.
        // For example, flags 12 gives false and flags 7 gives true.
        this.zeroAcknowledgements = (flags & 8) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Iap2LinkConfig)) {
            return false;
        }
        Iap2LinkConfig iap2LinkConfig = (Iap2LinkConfig) obj;
        return this.zeroAcknowledgements == iap2LinkConfig.zeroAcknowledgements;
    }

    @Override
    public final int hashCode() {
        // Equality reads only the flag, and the hash mixes the fixed numbers around it, so two
        // configs with the same flag always compare equal.
        int timeoutHash = ((Integer.hashCode(4) * 31 + Integer.hashCode(0)) * 31 + Integer.hashCode(500)) * 31;
        int versionHash = ((timeoutHash + Boolean.hashCode(this.zeroAcknowledgements)) * 31 + Integer.hashCode(2)) * 31;
        int queuedPacketsHash = (versionHash + Integer.hashCode(64)) * 31;
        return Integer.hashCode(256) + ((queuedPacketsHash + Integer.hashCode(64)) * 31 + Integer.hashCode(1048576)) * 31;
    }

    @Override
    public final String toString() {
        return "Iap2LinkConfig(maxOutgoing=4, maxOutgoingDelta=0, acknowledgementTimeoutMillis=500, zeroAcknowledgements=" + this.zeroAcknowledgements + ", controlSessionVersion=2, maximumQueuedPackets=64, maximumOutOfOrderPackets=64, maximumPendingOutputBytes=1048576, maximumPendingEvents=256)";
    }
}
