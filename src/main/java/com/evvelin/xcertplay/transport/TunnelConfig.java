/*
 * What the accessory tells the iPhone about its AirPlay receiver over iAP2 (the announcement that
 * Iap2CarPlayCodec.buildConfig builds): the receiver's public key and source version, an optional
 * model, the wired IPv6 addresses (NCM) and, wireless, the Wi-Fi network the iPhone joins.
 */
package com.evvelin.xcertplay.transport;

import app.iap2.Iap2WirelessSessionParameters;

import java.util.List;

public final class TunnelConfig {
    public final String publicKey;
    public final String sourceVersion;
    public final String modelIdentifier;
    public final List<String> wiredIpv6Addresses;
    public final Iap2WirelessSessionParameters wireless;

    public TunnelConfig(String publicKey, String sourceVersion, String modelIdentifier, List<String> wiredIpv6Addresses,
            Iap2WirelessSessionParameters wireless) {
        if (publicKey.isEmpty() || sourceVersion.isEmpty()) {
            throw new IllegalArgumentException("publicKey and sourceVersion must not be empty");
        }
        this.publicKey = publicKey;
        this.sourceVersion = sourceVersion;
        this.modelIdentifier = modelIdentifier;
        this.wiredIpv6Addresses = wiredIpv6Addresses;
        this.wireless = wireless;
    }

    @Override
    public String toString() {
        return "TunnelConfig(sourceVersion=" + sourceVersion + ", model=" + modelIdentifier + ", wiredIpv6Addresses="
                + wiredIpv6Addresses + ", wireless=" + (wireless != null ? wireless.ssid : null) + ")";
    }
}
