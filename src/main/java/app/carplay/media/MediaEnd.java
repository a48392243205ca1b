package app.carplay.media;

/** Ends the outgoing stream; END_MARKER is queued when the queue overflows or closes. */
public final class MediaEnd extends MediaCommand {
    public static final MediaEnd END_MARKER = new MediaEnd();

    private MediaEnd() {
    }
}
