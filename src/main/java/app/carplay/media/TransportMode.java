/*
 * Two transport choices: mobile-compatible and automotive bus.
 */
package app.carplay.media;

public enum TransportMode {
    MOBILE_COMPATIBLE,
    AUTOMOTIVE_BUS;

    TransportMode() {
    }
}
