/*
 * Singleton State: The wired CarPlay control channel is up; waiting for the screen stream.
 * Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateControlReady extends State {
    public static final SessionStateControlReady INSTANCE = new SessionStateControlReady();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateControlReady;
    }

    @Override
    public int hashCode() {
        return -1471108506;
    }

    @Override
    public String toString() {
        return "ControlReady";
    }
}
