/*
 * Singleton State: Asking for USB access to the MFi adapter (the CH341 permission dialog).
 * Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateMfiAccessRequest extends State {
    public static final SessionStateMfiAccessRequest INSTANCE = new SessionStateMfiAccessRequest();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateMfiAccessRequest;
    }

    @Override
    public int hashCode() {
        return -1307397989;
    }

    @Override
    public String toString() {
        return "MfiAccessRequest";
    }
}
