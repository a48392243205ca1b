/*
 * Immutable snapshot of three optional availability states, built by Iap2CarPlayCodec.parse. A
 * group missing from the payload is null as a whole, which differs from a present group whose flag
 * is absent. Equality and hashing go field by field.
 */
package app.iap2;

import kotlin.jvm.internal.Intrinsics;

/** CarPlay availability snapshot. */
public final class Iap2CarPlayAvailability {
    /**
     * Null when parameter 0 is missing from the parsed payload or has no payload.
     */
    public final Iap2AvailabilityState wired;
    /**
     * Null when parameter 1 is missing or has no payload.
     */
    public final Iap2AvailabilityState wireless;
    /**
     * Null when parameter 2 is missing or has no payload.
     */
    public final Iap2AvailabilityState themeAssets;

    public Iap2CarPlayAvailability(Iap2AvailabilityState wired,
                                   Iap2AvailabilityState wireless,
                                   Iap2AvailabilityState themeAssets) {
        this.wired = wired;
        this.wireless = wireless;
        this.themeAssets = themeAssets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Iap2CarPlayAvailability)) return false;
        Iap2CarPlayAvailability that = (Iap2CarPlayAvailability) o;
        return Intrinsics.areEqual(this.wired, that.wired)
                && Intrinsics.areEqual(this.wireless, that.wireless)
                && Intrinsics.areEqual(this.themeAssets, that.themeAssets);
    }

    @Override
    public int hashCode() {
        int result = wired != null ? wired.hashCode() : 0;
        result = 31 * result + (wireless != null ? wireless.hashCode() : 0);
        // The multiplier is 31 and null counts as 0. All three null hash to 0, and a non-null
        // wired alone gives 961 times its hash.
        return 31 * result + (themeAssets != null ? themeAssets.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Iap2CarPlayAvailability(wired=" + wired +
                ", wireless=" + wireless +
                ", themeAssets=" + themeAssets + ")";
    }
}
