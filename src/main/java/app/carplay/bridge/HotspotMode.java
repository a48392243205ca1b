/*
 * Which Wi-Fi network the wireless mode uses: a hotspot the user set up by hand (MANUAL, with the
 * SSID and passphrase from the settings), an Android LocalOnlyHotspot, or a Wi-Fi Direct group
 * (WIFI_P2P, the default). The order is the chip order and the ordinal BridgeController maps onto
 * the session's hotspot mode; caption is the chip text.
 */
package app.carplay.bridge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum HotspotMode {
    MANUAL("手动热点"),
    LOCAL_ONLY_HOTSPOT("LocalOnlyHotspot"),
    WIFI_P2P("Wi-Fi P2P");

    public static final List<HotspotMode> entries = Collections.unmodifiableList(Arrays.asList(values()));
    public static final List<HotspotMode> all = entries;

    public final String caption;

    HotspotMode(String caption) {
        this.caption = caption;
    }
}
