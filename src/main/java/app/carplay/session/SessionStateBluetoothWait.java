/*
 * Singleton State: Waiting for a Bluetooth-paired iPhone. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateBluetoothWait extends State {
    public static final SessionStateBluetoothWait INSTANCE = new SessionStateBluetoothWait();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateBluetoothWait;
    }

    @Override
    public int hashCode() {
        return 528871715;
    }

    @Override
    public String toString() {
        return "BluetoothWait";
    }
}
