/*
 * Singleton State: Opening the iPhone's USB data channel. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateUsbOpening extends State {
    public static final SessionStateUsbOpening INSTANCE = new SessionStateUsbOpening();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateUsbOpening;
    }

    @Override
    public int hashCode() {
        return -1824422060;
    }

    @Override
    public String toString() {
        return "UsbOpening";
    }
}
