package airplay.rtsp;

/**
 * Default implementation of CodecCallback with no-op methods.
 */
public final class DefaultCodecCallback implements CodecCallback {
}
