/*
 * Singleton State: Checking the local MFi identity (the 4th backend reads the imported key and
 * certificate). Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateMfiChecking extends State {
    public static final SessionStateMfiChecking INSTANCE = new SessionStateMfiChecking();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateMfiChecking;
    }

    @Override
    public int hashCode() {
        return 1301542858;
    }

    @Override
    public String toString() {
        return "MfiChecking";
    }
}
