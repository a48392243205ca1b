/*
 * Decoder command: one Annex-B video frame for a VideoDecoderSession.
 */
package app.carplay.media;

public final class VideoDataMessage {
    public final byte[] data;

    public VideoDataMessage(byte[] data) {
        this.data = data;
    }
}
