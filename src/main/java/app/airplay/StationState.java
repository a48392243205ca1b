/*
 * Immutable pair of a supplicant state and the frequency reported with it, with value equality
 * over both fields. Either field may be null.
 */
package app.airplay;

import android.net.wifi.SupplicantState;
import kotlin.jvm.internal.Intrinsics;

public final class StationState {
    public final SupplicantState state;
    public final Integer frequency;

    public StationState(SupplicantState state, Integer frequency) {
        this.state = state;
        this.frequency = frequency;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationState)) {
            return false;
        }
        StationState state = (StationState) other;
        SupplicantState otherState = state.state;
        if (this.state != otherState) {
            return false;
        }
        Integer otherFrequency = state.frequency;
        // The frequency is compared through Intrinsics.areEqual, while the state is compared by identity, which
        // is enough for SupplicantState enum constants.
        if (!Intrinsics.areEqual(frequency, otherFrequency)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SupplicantState state = this.state;
        // Null fields hash as 0; for example, a null state with frequency 5180 gives 5180.
        int hash = 31 * (state == null ? 0 : state.hashCode());
        Integer frequency = this.frequency;
        return hash + (frequency != null ? frequency.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Station(state=" + state + ", reportedFrequency=" + frequency + ")";
    }
}
