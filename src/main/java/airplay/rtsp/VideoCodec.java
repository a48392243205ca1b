/*
 * The two video codecs that can be reported through CodecCallback.onCodecSelected.
 */
package airplay.rtsp;

public enum VideoCodec {
    H264,
    H265;

    VideoCodec() {
    }
}
