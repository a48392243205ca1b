/*
 * Plays one AirPlay audio stream type. The constructor prepares an AudioTrack for the format (and,
 * for AAC-LC or Opus, a MediaCodec decoder in front of it); prepared tells whether that worked.
 * BackgroundTask kind 2 starts playbackThread on the first decrypted packet and offers every packet
 * to queue, a bounded queue that refuses the newest packet when full so latency stays bounded.
 * Packets carry the 12-byte RTP header followed by the payload; LPCM payloads are big-endian
 * 16-bit samples. With browser audio on (DashRelay's HELLO_ACK, audioActive) each decoded block
 * goes to DashRelay as a DRIP type-5 packet instead of the AudioTrack.
 */
package app.carplay.media;

import airplay.rtsp.AudioCodec;
import airplay.rtsp.AudioFormat;

import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import app.carplay.bridge.DripClient;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AudioStreamSession implements StreamSession {
    public static final int QUEUE_PACKETS = 64;

    public final int key;
    public final AudioFormat format;
    public final ArrayBlockingQueue<AudioPacket> queue = new ArrayBlockingQueue<>(QUEUE_PACKETS);
    public final Thread playbackThread;
    public boolean prepared;
    public boolean started;
    public boolean overflowLogged;
    public volatile boolean closed;
    public volatile long playedPackets;
    private AudioTrack track;
    private MediaCodec decoder;
    private final DripClient client;

    public AudioStreamSession(int key, AudioFormat format, DripClient client) {
        this.key = key;
        this.format = format;
        this.client = client;
        this.playbackThread = new Thread(this::play, "airplay-audio-playback-" + key);
        this.playbackThread.setDaemon(true);
        try {
            int channelMask = format.channels == 1 ? android.media.AudioFormat.CHANNEL_OUT_MONO : android.media.AudioFormat.CHANNEL_OUT_STEREO;
            int minBuffer = AudioTrack.getMinBufferSize(format.sampleRate, channelMask, android.media.AudioFormat.ENCODING_PCM_16BIT);
            int usage = "telephony".equals(format.audioType) ? AudioAttributes.USAGE_VOICE_COMMUNICATION
                    : "alert".equals(format.audioType) ? AudioAttributes.USAGE_NOTIFICATION : AudioAttributes.USAGE_MEDIA;
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).build())
                    .setAudioFormat(new android.media.AudioFormat.Builder()
                            .setEncoding(android.media.AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(format.sampleRate)
                            .setChannelMask(channelMask)
                            .build())
                    .setBufferSizeInBytes(Math.max(minBuffer, format.sampleRate / 10 * format.channels * 2))
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            if (format.codec != AudioCodec.LPCM) {
                String mime = format.codec == AudioCodec.OPUS ? MediaFormat.MIMETYPE_AUDIO_OPUS : MediaFormat.MIMETYPE_AUDIO_AAC;
                decoder = MediaCodec.createDecoderByType(mime);
                decoder.configure(MediaFormat.createAudioFormat(mime, format.sampleRate, format.channels), null, null, 0);
                decoder.start();
            }
            prepared = true;
        } catch (Exception e) {
            Log.w("xcertplay-usb", "audio stream " + key + " cannot play " + format, e);
            release();
        }
    }

    private void play() {
        AudioTrack output = track;
        if (output == null) {
            return;
        }
        output.play();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            while (!closed) {
                AudioPacket packet = queue.poll(200, TimeUnit.MILLISECONDS);
                if (packet == null) {
                    continue;
                }
                byte[] rtp = packet.rtpPayload;
                if (rtp.length <= 12) {
                    continue;
                }
                if (decoder == null) {
                    // Network order to the device's little-endian PCM.
                    byte[] pcm = new byte[rtp.length - 12];
                    swap16(rtp, 12, pcm, 0, pcm.length);
                    write(output, pcm);
                } else {
                    int input = decoder.dequeueInputBuffer(10_000);
                    if (input >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(input);
                        buffer.clear();
                        buffer.put(rtp, 12, rtp.length - 12);
                        decoder.queueInputBuffer(input, 0, rtp.length - 12, packet.sample * 1_000_000L / format.sampleRate, 0);
                    }
                    int outputIndex;
                    while ((outputIndex = decoder.dequeueOutputBuffer(info, 0)) >= 0) {
                        ByteBuffer decoded = decoder.getOutputBuffer(outputIndex);
                        byte[] pcm = new byte[info.size];
                        decoded.position(info.offset);
                        decoded.get(pcm);
                        write(output, pcm);
                        decoder.releaseOutputBuffer(outputIndex, false);
                    }
                }
                playedPackets++;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            if (!closed) {
                Log.w("xcertplay-usb", "audio stream " + key + " playback failed", e);
            }
        }
    }

    /** One block of little-endian 16-bit PCM: to DashRelay while browser audio is on, else to the AudioTrack. */
    private void write(AudioTrack output, byte[] pcm) {
        DripClient drip = client;
        if (drip == null || !drip.audioActive.get()) {
            output.write(pcm, 0, pcm.length);
            return;
        }
        // Type 5: the key's low byte (as the type-6 stop), sample rate (u32), channels (u8), then the samples, all big-endian.
        byte[] packet = new byte[6 + pcm.length];
        packet[0] = (byte) key;
        ByteBuffer.wrap(packet, 1, 4).putInt(format.sampleRate);
        packet[5] = (byte) format.channels;
        swap16(pcm, 0, packet, 6, pcm.length);
        DripClient.sendPacket(drip, 5, packet, false, 4);
    }

    private static void swap16(byte[] from, int offset, byte[] to, int at, int length) {
        for (int i = 0; i + 1 < length; i += 2) {
            to[at + i] = from[offset + i + 1];
            to[at + i + 1] = from[offset + i];
        }
    }

    /** Drops the queued packets (FLUSH). */
    public void flush() {
        queue.clear();
        AudioTrack output = track;
        if (output != null) {
            output.flush();
        }
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        queue.clear();
        playbackThread.interrupt();
        release();
    }

    private void release() {
        AudioTrack output = track;
        track = null;
        if (output != null) {
            try {
                output.release();
            } catch (RuntimeException ignored) {
            }
        }
        MediaCodec codec = decoder;
        decoder = null;
        if (codec != null) {
            try {
                codec.release();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
