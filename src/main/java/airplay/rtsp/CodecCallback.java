/*
 * Every event method has an empty default body, so implementers override only the events they
 * need.
 */
package airplay.rtsp;

import java.io.IOException;

/**
 * Callbacks for codec events.
 */
public interface CodecCallback {
    default void onData(byte[] data) {}
    default void onError(Exception e) throws IOException {}
    default void onCodecSelected(VideoCodec codec) {}
    default void onCodecData(byte[] codecData) {}
}
