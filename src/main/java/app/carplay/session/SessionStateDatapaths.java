/*
 * Singleton State: Mounting the NCM / AirPlay network datapaths. Equality is by type, like
 * ConnectingControl.
 */
package app.carplay.session;

public final class SessionStateDatapaths extends State {
    public static final SessionStateDatapaths INSTANCE = new SessionStateDatapaths();

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SessionStateDatapaths;
    }

    @Override
    public int hashCode() {
        return 1655737188;
    }

    @Override
    public String toString() {
        return "Datapaths";
    }
}
