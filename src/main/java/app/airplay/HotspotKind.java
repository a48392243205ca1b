/*
 * The available connection methods, each with a display label; for example, WIFI_P2P shows as
 * Wi-Fi P2P.
 */
package app.airplay;

public enum HotspotKind {
    WIFI_P2P("Wi-Fi P2P"),
    LOCAL_ONLY_HOTSPOT("LocalOnlyHotspot"),
    MANUAL_HOTSPOT("Manual hotspot");

    public final String label;

    HotspotKind(String label) {
        this.label = label;
    }
}
