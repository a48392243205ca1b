/*
 * Pairs a Session with its MediaStream. TransportSink compares bindings by identity to tell whether a
 * stream is still the active one.
 */
package airplay.rtsp;

public final class SessionBinding {
    public final Session session;
    public final MediaStream stream;

    public SessionBinding(Session session, MediaStream stream) {
        this.session = session;
        this.stream = stream;
    }
}
