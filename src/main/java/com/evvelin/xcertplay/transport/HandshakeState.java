/*
 * Names the handshake stages, declared from identification through to post-transport Wi-Fi
 * configuration.
 */
package com.evvelin.xcertplay.transport;

public enum HandshakeState {
    IDENTIFIED,
    AUTHENTICATED,
    SUBSCRIBED,
    WIFI_CONFIG_SENT,
    CARPLAY_START_SENT,
    TRANSPORT_NOTIFIED,
    POST_TRANSPORT_WIFI_CONFIG_SENT;

}
