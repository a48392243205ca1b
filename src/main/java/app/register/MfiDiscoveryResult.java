/*
 * Result of one discovery run: the chip found, the per-address failures, and whether the run was
 * interrupted. Equality and hashing cover all three fields.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MfiDiscoveryResult {
    /**
     * May be null: equals compares it with the null-safe areEqual, and hashCode maps a null chip
     * to 0.
     */
    public final MfiDiscoveredChip chip;
    public final ArrayList failures;
    public final boolean interrupted;

    public MfiDiscoveryResult(MfiDiscoveredChip chip, ArrayList failures, boolean interrupted) {
        this.chip = chip;
        this.failures = failures;
        this.interrupted = interrupted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfiDiscoveryResult)) {
            return false;
        }
        MfiDiscoveryResult mfiDiscoveryResult = (MfiDiscoveryResult) obj;
        // interrupted is compared last, so the run flag counts toward equality along with the chip
        // and the full failure list.
        return Intrinsics.areEqual(this.chip, mfiDiscoveryResult.chip) && Intrinsics.areEqual(this.failures, mfiDiscoveryResult.failures) && this.interrupted == mfiDiscoveryResult.interrupted;
    }

    public final int hashCode() {
        MfiDiscoveredChip mfiDiscoveredChip = this.chip;
        // failures must be non-null. Example: a null chip, an empty list (hash 1) and interrupted
        // false (Boolean hash 1237) give 1237 + (1 + 0 * 31) * 31 = 1268.
        return Boolean.hashCode(this.interrupted) + ((this.failures.hashCode() + ((mfiDiscoveredChip == null ? 0 : mfiDiscoveredChip.hashCode()) * 31)) * 31);
    }

    public final String toString() {
        return "MfiDiscoveryResult(chip=" + this.chip + ", failures=" + this.failures + ", interrupted=" + this.interrupted + ")";
    }
}
