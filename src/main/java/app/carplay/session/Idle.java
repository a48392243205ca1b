/*
 * Singleton State: the control session ended normally (a restart was asked for); the supervisor
 * schedules a reconnect. Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class Idle extends State {
    public static final Idle INSTANCE = new Idle();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof Idle;
    }

    @Override
    public int hashCode() {
        return 2274292;
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
