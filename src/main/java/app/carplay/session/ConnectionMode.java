/*
 * How the session reaches the iPhone: over USB, or over Wi-Fi and Bluetooth.
 */
package app.carplay.session;

public enum ConnectionMode {
    WIRED,
    WIRELESS
}
