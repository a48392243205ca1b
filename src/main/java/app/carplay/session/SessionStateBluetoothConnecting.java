/*
 * Singleton State: Running the wireless handshake over Bluetooth iAP2. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateBluetoothConnecting extends State {
    public static final SessionStateBluetoothConnecting INSTANCE = new SessionStateBluetoothConnecting();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateBluetoothConnecting;
    }

    @Override
    public int hashCode() {
        return 587981798;
    }

    @Override
    public String toString() {
        return "BluetoothConnecting";
    }
}
