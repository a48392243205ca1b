/*
 * Singleton State: Waiting for the MFi coprocessor: the controller has started and the backend is
 * being probed. Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateMfiWaiting extends State {
    public static final SessionStateMfiWaiting INSTANCE = new SessionStateMfiWaiting();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateMfiWaiting;
    }

    @Override
    public int hashCode() {
        return -830941603;
    }

    @Override
    public String toString() {
        return "MfiWaiting";
    }
}
