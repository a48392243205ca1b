/*
 * Singleton State: The iPhone answered in CarPlay mode; its USB data channel is about to open.
 * Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateReady extends State {
    public static final SessionStateReady INSTANCE = new SessionStateReady();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateReady;
    }

    @Override
    public int hashCode() {
        return 78834051;
    }

    @Override
    public String toString() {
        return "Ready";
    }
}
