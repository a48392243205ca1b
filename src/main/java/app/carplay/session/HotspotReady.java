/*
 * Immutable State describing a ready hotspot by SSID, band, channel, BSSID, address and backend,
 * with value equality and a readable toString over all six fields.
 */
package app.carplay.session;

import java.util.Objects;

public final class HotspotReady extends State {
        public final String ssid;
        public final String band;
        public final int channel;
        public final String bssid;
        public final String address;
        public final String backend;

    /**
     * Channel is stored as given; no range check is applied.
     */
    public HotspotReady(
        final String ssid,
        final String band,
        final int channel,
        final String bssid,
        final String address,
        final String backend
    ) {
        this.ssid = ssid;
        this.band = band;
        this.channel = channel;
        this.bssid = bssid;
        this.address = address;
        this.backend = backend;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof HotspotReady)) return false;
        final HotspotReady other = (HotspotReady) o;
        // Strings compare with null-tolerant Objects.equals while the int channel compares
        // directly.
        return Objects.equals(this.ssid, other.ssid)
            && Objects.equals(this.band, other.band)
            && this.channel == other.channel
            && Objects.equals(this.bssid, other.bssid)
            && Objects.equals(this.address, other.address)
            && Objects.equals(this.backend, other.backend);
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences every string field, so all five must be non-null
        // whenever the object is hashed, for example as a map key or in a set.
        int result = this.ssid.hashCode();
        result = result * 31 + this.band.hashCode();
        result = result * 31 + Integer.hashCode(this.channel);
        result = result * 31 + this.bssid.hashCode();
        result = result * 31 + this.address.hashCode();
        return result * 31 + this.backend.hashCode();
    }

    @Override
    public String toString() {
        // Lists fields in constructor order without quoting them.
        return "HotspotReady(ssid=" + this.ssid + ", band=" + this.band + ", channel=" + this.channel +
            ", bssid=" + this.bssid + ", address=" + this.address + ", backend=" + this.backend + ")";
    }
}
