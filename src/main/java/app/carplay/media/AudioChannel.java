/*
 * Lists four audio channel roles: media, phone, assistant and navigation.
 */
package app.carplay.media;

public enum AudioChannel {
    MEDIA,
    PHONE,
    ASSISTANT,
    NAVIGATION;

    AudioChannel() {
    }
}
