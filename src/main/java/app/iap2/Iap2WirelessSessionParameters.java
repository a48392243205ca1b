/*
 * Value object for a wireless session that the constructor validates. It passes each reference
 * through Intrinsics.checkNotNullParameter, then rejects a blank SSID or passphrase, a channel or security type outside
 * 0..255, and an empty address list. Any failure throws IllegalArgumentException, so every
 * constructed instance meets these rules. Iap2CarPlayCodec.buildConfig hands it to parameter group
 * 1.
 */
package app.iap2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

/// Wireless session parameters.
public final class Iap2WirelessSessionParameters {
    public final String ssid;
    public final String passphrase;
    public final int channel;
    public final List ipAddresses;
    public final int securityType;

    public Iap2WirelessSessionParameters(String ssid, String passphrase, int channel, List ipAddresses, int securityType) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(passphrase, "passphrase");
        Intrinsics.checkNotNullParameter(ipAddresses, "ipAddresses");
        this.ssid = ssid;
        this.passphrase = passphrase;
        this.channel = channel;
        this.ipAddresses = ipAddresses;
        this.securityType = securityType;
        // Fields are assigned before the checks, but a failing check throws out of the
        // constructor, so no caller receives the instance. StringsKt.isBlank is the test behind the blank
        // errors.
        if (StringsKt.isBlank(ssid)) {
            throw new IllegalArgumentException("wireless SSID must not be blank");
        }
        if (StringsKt.isBlank(passphrase)) {
            throw new IllegalArgumentException("wireless passphrase must not be blank");
        }
        // The channel and the security type must each fit an unsigned byte, so 256 or -1 throws.
        if (channel < 0 || channel >= 256) {
            throw new IllegalArgumentException("wireless channel must be in 0..255");
        }
        // Only emptiness is checked. The addresses inside the list are not inspected.
        if (ipAddresses.isEmpty()) {
            throw new IllegalArgumentException("wireless IP address list must not be empty");
        }
        if (securityType < 0 || securityType >= 256) {
            throw new IllegalArgumentException("wireless security type must be in 0..255");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Iap2WirelessSessionParameters) {
                Iap2WirelessSessionParameters p = (Iap2WirelessSessionParameters) o;
                // All five fields must match: strings and the list through Intrinsics.areEqual, the two ints
                // with ==.
                if (Intrinsics.areEqual(this.ssid, p.ssid) && Intrinsics.areEqual(this.passphrase, p.passphrase) && this.channel == p.channel && Intrinsics.areEqual(this.ipAddresses, p.ipAddresses) && this.securityType == p.securityType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines securityType, ipAddresses, channel, passphrase and ssid through 31-multiplier
        // steps, with some steps done by helper calls.
        return Integer.hashCode(this.securityType) + ((this.ipAddresses.hashCode() + ((this.ssid.hashCode() * 31 + Objects.hashCode(this.passphrase)) * 31 + Integer.hashCode(this.channel)) * 31) * 31);
    }

    public String toString() {
        // securityType and the closing parenthesis are appended last.
        return new StringBuilder("Iap2WirelessSessionParameters(ssid=").append(this.ssid).append(", passphrase=")
                .append(this.passphrase).append(", channel=").append(this.channel).append(", ipAddresses=")
                .append(this.ipAddresses).append(", securityType=").append(this.securityType).append(")").toString();
    }
}
