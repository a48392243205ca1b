/*
 * Singleton State: Wireless CarPlay has moved onto the Wi-Fi channel. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateAirPlayConnected extends State {
    public static final SessionStateAirPlayConnected INSTANCE = new SessionStateAirPlayConnected();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateAirPlayConnected;
    }

    @Override
    public int hashCode() {
        return -1275476693;
    }

    @Override
    public String toString() {
        return "AirPlayConnected";
    }
}
