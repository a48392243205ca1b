/*
 * Immutable description of a Wi-Fi hotspot: network name, passphrase, security type, channel,
 * pre-shared key, BSSID and a band label.
 */
package app.airplay;

import com.evvelin.xcertplay.transport.WifiSecurity;
import kotlin.jvm.internal.Intrinsics;

public final class HotspotConfig {
    public final String ssid;

    public final String passphrase;

    public final WifiSecurity security;

    public final int channel;

    public final String key;

    public final byte[] macAddress;

    public final String band;

    /**
     * Only ssid and bandLabel are checked for null. The BSSID array is kept without copying, so
     * later changes to it show through macAddress.
     */
    public HotspotConfig(String ssid, String passphrase, WifiSecurity security, int channel,
            String preSharedKey, byte[] bssid, String bandLabel) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(bandLabel, "bandLabel");
        this.ssid = ssid;
        this.passphrase = passphrase;
        this.security = security;
        this.channel = channel;
        key = preSharedKey;
        macAddress = bssid;
        band = bandLabel;
    }
}
