/*
 * Distinguishes music from speech audio content.
 */
package app.carplay.media;

public enum AudioContentType {
    MUSIC,
    SPEECH;

    AudioContentType() {
    }
}
