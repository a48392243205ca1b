/*
 * Immutable value pairing an AudioChannel with an AudioContentType, equal only when both enum
 * values match.
 */
package app.carplay.media;

public final class AudioChannelSelection {
    public final AudioChannel channel;
    public final AudioContentType contentType;

    public AudioChannelSelection(AudioChannel channel, AudioContentType contentType) {
        this.channel = channel;
        this.contentType = contentType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioChannelSelection)) {
            return false;
        }
        AudioChannelSelection audioChannelSelection = (AudioChannelSelection) obj;
        return this.channel == audioChannelSelection.channel && this.contentType == audioChannelSelection.contentType;
    }

    public final int hashCode() {
        // 31 times the channel hash plus the content type hash, built from the same two fields
        // equals compares.
        return this.contentType.hashCode() + (this.channel.hashCode() * 31);
    }

    public final String toString() {
        return "AudioChannelSelection(channel=" + this.channel + ", contentType=" + this.contentType + ")";
    }
}
