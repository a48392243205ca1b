/*
 * How the bridge reaches the iPhone: WIRED (USB, NCM tunnel) or WIRELESS (Bluetooth bootstrap and a
 * local Wi-Fi network). label is the text of the mode's chip on the settings screen. The settings
 * store the constant's name; entries (also reached as all) is the chip order.
 */
package app.carplay.bridge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum BridgeMode {
    WIRED("有线 (USB)"),
    WIRELESS("无线 (蓝牙 + Wi-Fi)");

    public static final List<BridgeMode> entries = Collections.unmodifiableList(Arrays.asList(values()));
    public static final List<BridgeMode> all = entries;

    public final String label;

    BridgeMode(String label) {
        this.label = label;
    }
}
