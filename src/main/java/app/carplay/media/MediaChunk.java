package app.carplay.media;

/** A chunk of media data queued for the outgoing stream. */
public final class MediaChunk extends MediaCommand {
    public final byte[] data;

    public MediaChunk(byte[] data) {
        this.data = data;
    }
}
