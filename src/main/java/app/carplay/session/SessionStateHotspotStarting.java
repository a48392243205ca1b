/*
 * Singleton State: Starting the wireless CarPlay hotspot. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateHotspotStarting extends State {
    public static final SessionStateHotspotStarting INSTANCE = new SessionStateHotspotStarting();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateHotspotStarting;
    }

    @Override
    public int hashCode() {
        return 1313627151;
    }

    @Override
    public String toString() {
        return "HotspotStarting";
    }
}
