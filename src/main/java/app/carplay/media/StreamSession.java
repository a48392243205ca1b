/*
 * A media session that can be closed without a checked exception; MicrophoneStreamer closes its
 * sender through it.
 */
package app.carplay.media;

public interface StreamSession {
    void close();
}
