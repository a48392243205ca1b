/*
 * Value object pairing an optional availability flag with an optional identifier. Equality
 * compares both fields through Intrinsics.areEqual, and hashing and text follow the same two fields.
 */
package app.iap2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Availability flag and identifier. {@code available == null} means the parameter was
 * absent — do not collapse absent with false.
 */
public final class Iap2AvailabilityState {
    /** null = parameter absent, otherwise the reported flag */
    public final Boolean available;
    /**
     * Always null for theme assets, because Iap2CarPlayCodec.parse builds that state without one.
     */
    public final String identifier;

    public Iap2AvailabilityState(Boolean available, String identifier) {
        this.available = available;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Iap2AvailabilityState)) return false;
        Iap2AvailabilityState that = (Iap2AvailabilityState) o;
        return Intrinsics.areEqual(this.available, that.available)
                && Intrinsics.areEqual(this.identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        int result = available != null ? available.hashCode() : 0;
        // Null fields count as 0. So (null, null) hashes to 0, and (TRUE, null) hashes to 31 ×
        // 1231 = 38161.
        return 31 * result + (identifier != null ? identifier.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Iap2AvailabilityState(available=" + available + ", identifier=" + identifier + ")";
    }
}
