/*
 * Wi-Fi security modes, each carrying an integer code from 0 to 4 in declaration order.
 */
package com.evvelin.xcertplay.transport;

public enum WifiSecurity {
    NONE(0),
    WEP(1),
    WPA_WPA2(2),
    WPA3_TRANSITION(3),
    WPA3_ONLY(4);

    public final int code;

    WifiSecurity(int code) {
        this.code = code;
    }
}
