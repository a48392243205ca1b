/*
 * Value holding an audio payload byte array and an int sample, with equals, hashCode and toString
 * built from both fields.
 */
package app.carplay.media;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class AudioPacket {
    public final byte[] rtpPayload;
    public final int sample;

    public AudioPacket(byte[] rtpPayload, int sample) {
        this.rtpPayload = rtpPayload;
        this.sample = sample;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioPacket)) {
            return false;
        }
        AudioPacket audioPacket = (AudioPacket) obj;
        return Intrinsics.areEqual(this.rtpPayload, audioPacket.rtpPayload) && this.sample == audioPacket.sample;
    }

    public final int hashCode() {
        // Hashes the array by content rather than identity: 31 times Arrays.hashCode of the
        // payload plus the sample.
        return Integer.hashCode(this.sample) + (Arrays.hashCode(this.rtpPayload) * 31);
    }

    public final String toString() {
        // Prints every payload byte, so large payloads give long strings.
        return "AudioPacket(rtp=" + Arrays.toString(this.rtpPayload) + ", sample=" + this.sample + ")";
    }
}
