/*
 * Lists the codecs an AudioFormat can name.
 */
package airplay.rtsp;

public enum AudioCodec {
    AAC_LC,
    OPUS,
    LPCM
}
