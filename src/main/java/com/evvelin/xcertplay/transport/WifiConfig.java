/*
 * Validates a Bluetooth MAC string and a wireless SSID at construction, then keeps the MAC both as
 * text and as six raw bytes. All checks run before any parsing, so the byte loop can rely on the
 * fixed two-digit, colon-separated layout. Invalid input throws IllegalArgumentException, and no
 * object is produced.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class WifiConfig {
    public final String bluetoothMac;
    public final byte[] macBytes;
    public final String ssid;
    /**
     * Anchored at both ends: six hex pairs joined by five colons, so a match is always exactly 17
     * characters long.
     */
    public static final Regex macPattern = new Regex("^[0-9A-Fa-f]{2}(:[0-9A-Fa-f]{2}){5}$");

    public WifiConfig(String bluetoothMac, String ssid) {
        Intrinsics.checkNotNullParameter(bluetoothMac, "bluetoothMac");
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        this.bluetoothMac = bluetoothMac;
        this.ssid = ssid;
        if (!macPattern.toPattern().matcher(bluetoothMac).matches()) {
            throw new IllegalArgumentException("bluetoothMac must be six colon-separated hexadecimal bytes");
        }
        // The MAC is checked before the SSID, so input with both values invalid reports the MAC
        // error.
        if (StringsKt.isBlank(ssid)) {
            throw new IllegalArgumentException("Wireless SSID must not be blank");
        }
        if (StringsKt.contains(ssid, (char) 0, false)) {
            throw new IllegalArgumentException("Wireless SSID must not contain U+0000");
        }
        // Parse each two-digit hex group of the colon-separated MAC
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Each group starts three characters after the previous one, two digits plus a colon,
            // giving offsets 0, 3, 6, 9, 12 and 15.
            int offset = i * 3;
            String substring = bluetoothMac.substring(offset, offset + 2);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            CharsKt.checkRadix(16);
            // The cast keeps the low eight bits, so "FF" parses to 255 and is stored as -1.
            bytes[i] = (byte) Integer.parseInt(substring, 16);
        }
        this.macBytes = bytes;
    }
}
