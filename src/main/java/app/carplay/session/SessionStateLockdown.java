/*
 * Singleton State: Lockdown pairing with the iPhone. Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateLockdown extends State {
    public static final SessionStateLockdown INSTANCE = new SessionStateLockdown();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateLockdown;
    }

    @Override
    public int hashCode() {
        return 1974452333;
    }

    @Override
    public String toString() {
        return "Lockdown";
    }
}
