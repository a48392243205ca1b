/*
 * Singleton State: The iPhone is switching to its CarPlay USB mode (it re-enumerates). Equality is
 * by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateSwitching extends State {
    public static final SessionStateSwitching INSTANCE = new SessionStateSwitching();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateSwitching;
    }

    @Override
    public int hashCode() {
        return -639613938;
    }

    @Override
    public String toString() {
        return "Switching";
    }
}
