/*
 * Which Wi-Fi network the wireless session offers the iPhone: a hotspot the user set up (SSID and
 * passphrase given), a LocalOnlyHotspot, or a Wi-Fi Direct group.
 */
package app.carplay.session;

public enum HotspotMode {
    MANUAL,
    LOCAL_ONLY_HOTSPOT,
    WIFI_P2P
}
