/*
 * Singleton State: Waiting for the user to grant USB access to the iPhone. Equality is by type,
 * like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateUsbPermission extends State {
    public static final SessionStateUsbPermission INSTANCE = new SessionStateUsbPermission();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateUsbPermission;
    }

    @Override
    public int hashCode() {
        return -36535725;
    }

    @Override
    public String toString() {
        return "UsbPermission";
    }
}
