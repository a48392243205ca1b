/*
 * Singleton State: The wireless control channel runs; waiting for the iPhone's AirPlay connection.
 * Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateAirPlayWait extends State {
    public static final SessionStateAirPlayWait INSTANCE = new SessionStateAirPlayWait();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateAirPlayWait;
    }

    @Override
    public int hashCode() {
        return 2055303699;
    }

    @Override
    public String toString() {
        return "AirPlayWait";
    }
}
