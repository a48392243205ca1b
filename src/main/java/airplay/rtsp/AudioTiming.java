/*
 * Clock origin of one received audio stream: the RTP timestamp of its first decrypted packet and
 * System.nanoTime when it arrived. Closing the stream clears it so a new stream anchors afresh.
 */
package airplay.rtsp;

public final class AudioTiming extends TransportBase {
    public volatile int firstSample;
    public volatile long firstSampleNanos;

    @Override
    public void close() {
        firstSample = 0;
        firstSampleNanos = 0L;
        timestamp = 0L;
        count = 0;
    }
}
