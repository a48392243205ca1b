/*
 * Value object for a wireless session that the constructor validates. It passes each reference
 * through k_2.e, then rejects a blank SSID or passphrase, a channel or security type outside
 * 0..255, and an empty address list. Any failure throws IllegalArgumentException, so every
 * constructed instance meets these rules. Iap2CarPlayCodec.buildConfig hands it to parameter group
 * 1.
 */
package app.iap2;

import C0.D_2;

import java.util.List;

import l2.k_2;

import t2.e_2;

/// Wireless session parameters.
public final class Iap2WirelessSessionParameters {
    public final String ssid;
    public final String passphrase;
    public final int channel;
    public final List ipAddresses;
    public final int securityType;

    public Iap2WirelessSessionParameters(String ssid, String passphrase, int channel, List ipAddresses, int securityType) {
        k_2.e(ssid, "ssid");
        k_2.e(passphrase, "passphrase");
        k_2.e(ipAddresses, "ipAddresses");
        this.ssid = ssid;
        this.passphrase = passphrase;
        this.channel = channel;
        this.ipAddresses = ipAddresses;
        this.securityType = securityType;
        // Fields are assigned before the checks, but a failing check throws out of the
        // constructor, so no caller receives the instance. e_2.T is the test behind the blank
        // errors.
        if (e_2.T(ssid)) {
            throw new IllegalArgumentException("wireless SSID must not be blank");
        }
        if (e_2.T(passphrase)) {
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
                // All five fields must match: strings and the list through k_2.a, the two ints
                // with ==.
                if (k_2.a(this.ssid, p.ssid) && k_2.a(this.passphrase, p.passphrase) && this.channel == p.channel && k_2.a(this.ipAddresses, p.ipAddresses) && this.securityType == p.securityType) {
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
        return Integer.hashCode(this.securityType) + ((this.ipAddresses.hashCode() + hashing.a_2.a(this.channel, D_2.c(this.ssid.hashCode() * 31, 31, this.passphrase), 31)) * 31);
    }

    public String toString() {
        // D_2.n appends securityType and the closing parenthesis to the built prefix.
        return D_2.n(new StringBuilder("Iap2WirelessSessionParameters(ssid=").append(this.ssid).append(", passphrase=")
                .append(this.passphrase).append(", channel=").append(this.channel).append(", ipAddresses=")
                .append(this.ipAddresses).append(", securityType="), this.securityType, ")");
    }
}
