/*
 * Maps single format bits to a sample rate and channel count; for example, bit 2048 gives 44100 Hz
 * stereo. Each rate has a mono bit and the next higher bit for stereo.
 */
package airplay.rtsp;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AudioFormatTable {

    // Format bit -> (sample rate, channel count)
    public static final Object formats = MapsKt.mapOf(new Pair[]{new Pair(4L, new Pair(8000, 1)), new Pair(8L, new Pair(8000, 2)), new Pair(16L, new Pair(16000, 1)), new Pair(32L, new Pair(16000, 2)), new Pair(64L, new Pair(24000, 1)), new Pair(128L, new Pair(24000, 2)), new Pair(256L, new Pair(32000, 1)), new Pair(512L, new Pair(32000, 2)), new Pair(1024L, new Pair(44100, 1)), new Pair(2048L, new Pair(44100, 2)), new Pair(16384L, new Pair(48000, 1)), new Pair(32768L, new Pair(48000, 2))});
}
