/*
 * Singleton State: The MFi coprocessor or identity is ready; the session moves on to the iPhone or
 * the hotspot. Equality is by type, like ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateMfiReady extends State {
    public static final SessionStateMfiReady INSTANCE = new SessionStateMfiReady();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateMfiReady;
    }

    @Override
    public int hashCode() {
        return 173399475;
    }

    @Override
    public String toString() {
        return "MfiReady";
    }
}
