/*
 * Security of the wireless session's network: open (manual hotspot without a passphrase) or WPA2.
 */
package app.carplay.session;

public enum SecurityType {
    OPEN,
    WPA2
}
