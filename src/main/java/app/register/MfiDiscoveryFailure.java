/*
 * Pairs a 7-bit address with the DiscoveryError raised there. MfiDiscoverer.toFailures builds
 * these from its address-to-error map.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

public final class MfiDiscoveryFailure {
    public final int address7Bit;
    public final DiscoveryError error;

    public MfiDiscoveryFailure(int address7Bit, DiscoveryError error) {
        this.address7Bit = address7Bit;
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfiDiscoveryFailure)) {
            return false;
        }
        MfiDiscoveryFailure mfiDiscoveryFailure = (MfiDiscoveryFailure) obj;
        // The error is compared with areEqual, so two failures at the same address with null
        // errors count as equal.
        return this.address7Bit == mfiDiscoveryFailure.address7Bit && Intrinsics.areEqual(this.error, mfiDiscoveryFailure.error);
    }

    public final int hashCode() {
        // error must be non-null here. Example: address 16 and an error that hashes to 5 give 5 +
        // 16 * 31 = 501.
        return this.error.hashCode() + (Integer.hashCode(this.address7Bit) * 31);
    }

    public final String toString() {
        return "MfiDiscoveryFailure(address7Bit=" + this.address7Bit + ", error=" + this.error + ")";
    }
}
