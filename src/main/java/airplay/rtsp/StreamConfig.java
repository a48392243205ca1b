/*
 * Parameters of one AirPlay audio stream as its SETUP gave them: the media manager that owns the
 * players, the format, the stream key, frame length, and for a two-way stream the iPhone's address
 * and port that the microphone sends to.
 */
package airplay.rtsp;

import app.carplay.media.VideoSessionManager;

import java.net.InetAddress;

public final class StreamConfig {
    public final VideoSessionManager sessionManager;
    public final int type;
    public final int sampleRate;
    public final int channels;
    public final int payloadType;
    public final int frameMs;
    public final byte[] key;
    public final InetAddress address;
    public final int port;

    public StreamConfig(VideoSessionManager sessionManager, int type, int sampleRate, int channels, int payloadType,
            int frameMs, byte[] key, InetAddress address, int port) {
        this.sessionManager = sessionManager;
        this.type = type;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.payloadType = payloadType;
        this.frameMs = frameMs;
        this.key = key;
        this.address = address;
        this.port = port;
    }

    @Override
    public String toString() {
        return "StreamConfig(type=" + type + ", sampleRate=" + sampleRate + ", channels=" + channels + ", payloadType="
                + payloadType + ", frameMs=" + frameMs + ", address=" + address + ", port=" + port + ")";
    }
}
