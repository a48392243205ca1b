/*
 * Value object holding the band mode and optional frequency in MHz for one group-creation attempt.
 * Equality and hashing cover both fields, which lets CreateGroupAction compare an attempt with the
 * request that was confirmed earlier.
 */
package app.airplay;

import kotlin.jvm.internal.Intrinsics;

public final class P2pCreationRequest {
    public final BandMode mode;
    public final Integer frequencyMHz;

    /**
     * With no arguments, the request means system default with no frequency.
     */
    public P2pCreationRequest() {
        this(BandMode.SYSTEM_DEFAULT, null);
    }

    public P2pCreationRequest(BandMode mode, Integer frequencyMHz) {
        super();
        this.mode = mode;
        this.frequencyMHz = frequencyMHz;
    }

    // MiscUtils.connectWithFallback's name for the frequency.
    public final Integer getChannel() {
        return frequencyMHz;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof P2pCreationRequest)) {
            return false;
        }
        P2pCreationRequest request = (P2pCreationRequest) other;
        BandMode otherMode = request.mode;
        if (mode != otherMode) {
            return false;
        }
        Integer otherFrequency = request.frequencyMHz;
        if (!Intrinsics.areEqual(frequencyMHz, otherFrequency)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the mode hash plus the frequency hash, with 0 used for a null
        // frequency. For example, mode hash h and frequency 2412 give 31*h+2412.
        int hash = 31 * mode.hashCode();
        Integer frequency = frequencyMHz;
        int frequencyHash = (frequency != null) ? frequency.hashCode() : 0;
        return hash + frequencyHash;
    }

    @Override
    public final String toString() {
        return "P2pCreationRequest(mode=" + mode + ", frequencyMHz=" + frequencyMHz + ")";
    }
}
