/*
 * Singleton State: Waiting for an iPhone on USB. Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateUsbWait extends State {
    public static final SessionStateUsbWait INSTANCE = new SessionStateUsbWait();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateUsbWait;
    }

    @Override
    public int hashCode() {
        return 1513947385;
    }

    @Override
    public String toString() {
        return "UsbWait";
    }
}
