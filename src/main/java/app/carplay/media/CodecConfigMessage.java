/*
 * Decoder command: the codec and its configuration (Annex-B parameter sets) for a VideoDecoderSession.
 */
package app.carplay.media;

import airplay.rtsp.VideoCodec;

public final class CodecConfigMessage {
    public final VideoCodec codec;
    public final byte[] data;

    public CodecConfigMessage(VideoCodec codec, byte[] data) {
        this.codec = codec;
        this.data = data;
    }
}
