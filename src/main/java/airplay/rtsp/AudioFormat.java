/*
 * Describes one audio stream as an immutable value: codec, sample rate, channel count, payload
 * type and an audio type string. Two formats are equal only when all five fields match, and
 * hashCode draws on the same five.
 */
package airplay.rtsp;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFormat {
    public final AudioCodec codec;
    public final int channels;
    public final int payloadType;
    public final String audioType;
    public final int sampleRate;

    /**
     * The parameter order puts sampleRate before channels, unlike the field order. No range checks
     * are made, so any int is stored as given.
     */
    public AudioFormat(AudioCodec codec, int sampleRate, int channels, int payloadType, String audioType) {
        this.codec = codec;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.payloadType = payloadType;
        this.audioType = audioType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFormat)) {
            return false;
        }
        AudioFormat audioFormat = (AudioFormat) obj;
        // Uses reference comparison for codec, which is sound because enum constants are
        // singletons.
        if (this.codec != audioFormat.codec || this.sampleRate != audioFormat.sampleRate || this.channels != audioFormat.channels || this.payloadType != audioFormat.payloadType || !Intrinsics.areEqual(this.audioType, audioFormat.audioType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Draws on exactly the fields equals compares, so formats that are equal hash alike.
        return this.audioType.hashCode() + (((this.codec.hashCode() * 31 + Integer.hashCode(this.sampleRate)) * 31 + Integer.hashCode(this.channels)) * 31 + Integer.hashCode(this.payloadType)) * 31;
    }

    @Override
    public final String toString() {
        // Yields text of the form "AudioFormat(codec=OPUS, sampleRate=48000, channels=2,
        // payloadType=96, audioType=default)".
        StringBuilder sb = new StringBuilder("AudioFormat(codec=");
        sb.append(this.codec).append(", sampleRate=");
        sb.append(this.sampleRate);
        sb.append(", channels=");
        sb.append(this.channels);
        sb.append(", payloadType=");
        sb.append(this.payloadType);
        sb.append(", audioType=");
        return sb.append(this.audioType).append(")").toString();
    }

}
