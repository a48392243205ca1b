/*
 * Singleton State: An iPhone is on USB and is being authorized. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateUsbAuthorizing extends State {
    public static final SessionStateUsbAuthorizing INSTANCE = new SessionStateUsbAuthorizing();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateUsbAuthorizing;
    }

    @Override
    public int hashCode() {
        return -1543724446;
    }

    @Override
    public String toString() {
        return "UsbAuthorizing";
    }
}
