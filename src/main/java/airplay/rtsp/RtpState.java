/*
 * RTP counters of one outgoing stream: sequence number (16 bits, wraps), timestamp in samples and
 * the 64-bit counter that forms the ChaCha20-Poly1305 nonce.
 */
package airplay.rtsp;

public final class RtpState {
    public int sequence;
    public int timestamp;
    public long counter;
}
