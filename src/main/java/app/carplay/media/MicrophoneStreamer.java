/*
 * Captures microphone audio and sends it as encrypted RTP packets over UDP; start, close and
 * releaseResources share the running flag and the volatile recorder, socket and sender fields.
 * sendFrame byte-swaps each 16-bit sample, splits the result into chunks and seals each chunk with
 * AirPlayCrypto, advancing the sequence, timestamp and counter in the RtpState it is given. close
 * stops capture and closes the socket before waiting for the worker, then releaseResources frees
 * whatever is still held; both may be called repeatedly.
 */
package app.carplay.media;

import airplay.rtsp.AirPlayCrypto;
import airplay.rtsp.RtpState;
import airplay.rtsp.StreamConfig;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import app.galdalio.BackgroundTask;
import kotlin.collections.ArraysKt;
import org.bouncycastle.crypto.InvalidCipherTextException;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import util.PacketUtils;

public final class MicrophoneStreamer implements Closeable, AutoCloseable {
    /**
     * Set by start and cleared by close and releaseResources; sendFrame rethrows send errors only
     * while it is true.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean firstPacketLogged = new AtomicBoolean(false);

    public volatile StreamSession sender;

    public volatile DatagramSocket socket;

    public volatile AudioRecord recorder;
    public Thread worker;
    /** Rate, channels, frame length, payload type, stream key and the iPhone's address and port. */
    public final StreamConfig config;

    public MicrophoneStreamer(StreamConfig config) {
        this.config = config;
    }

    public final void sendFrame(DatagramSocket socket, RtpState state, byte[] pcm) throws IOException {
        // Swapping works on a copy so the caller's buffer is unchanged; with an odd length the
        // last byte stays put, e.g. 1,2,3 becomes 2,1,3.
        byte[] samples = Arrays.copyOf(pcm, pcm.length);
        // Swap the two bytes of every 16-bit sample
        int index = 0;
        while (true) {
            int next = index + 1;
            if (next >= samples.length) {
                break;
            }
            byte first = samples[index];
            samples[index] = samples[next];
            samples[next] = first;
            index += 2;
        }
        for (byte[] body : (List<byte[]>) PacketUtils.splitIntoChunks(samples)) {
            // The RTP timestamp advances by one frame's samples per chunk sent.
            int timestampStep = Math.max(1, config.sampleRate * config.frameMs / 1000);
            // RTP header: version 2, the stream's payload type
            byte[] header = new byte[12];
            header[0] = -128;
            header[1] = (byte) (config.payloadType & 0x7f);
            int sequence = state.sequence;
            header[2] = (byte) (sequence >>> 8);
            header[3] = (byte) sequence;
            int timestamp = state.timestamp;
            header[4] = (byte) (timestamp >>> 24);
            header[5] = (byte) (timestamp >>> 16);
            header[6] = (byte) (timestamp >>> 8);
            header[7] = (byte) timestamp;
            // The nonce is four zero bytes followed by the 64-bit counter in little-endian order.
            byte[] nonce = new byte[12];
            long counter = state.counter;
            for (int i = 0; i < 8; i++) {
                nonce[4 + i] = (byte) counter;
                counter >>>= 8;
            }
            // Header bytes 4 to 11, the timestamp and the four zero bytes after it, are passed as
            // associated data.
            byte[] sealed;
            try {
                sealed = AirPlayCrypto.chachaEncrypt(config.key, nonce, body, ArraysKt.copyOfRange(header, 4, 12));
            } catch (InvalidCipherTextException e) {
                throw new IOException("microphone packet seal failed", e);
            }
            // Packet layout is the 12-byte header, the sealed payload, then the 8-byte counter,
            // hence the extra 20 bytes.
            int packetLength = sealed.length + 20;
            byte[] packet = new byte[packetLength];
            ArraysKt.copyInto(header, packet, 0, 0, 12);
            ArraysKt.copyInto(sealed, packet, 12, 0, sealed.length);
            // Nonce counter trails the encrypted payload
            int nonceOffset = sealed.length + 12;
            long nonceCounter = state.counter;
            for (int i = 0; i < 8; i++) {
                packet[nonceOffset + i] = (byte) nonceCounter;
                nonceCounter >>>= 8;
            }
            // State advances only after the packet is built; the sequence wraps at 16 bits, so
            // 65535 becomes 0.
            state.sequence = state.sequence + 1 & 0xffff;
            state.timestamp += timestampStep;
            state.counter += 1L;
            try {
                socket.send(new DatagramPacket(packet, packetLength, config.address, config.port));
                if (this.firstPacketLogged.compareAndSet(false, true)) {
                    int bodyLength = body.length;
                    byte[] head = Arrays.copyOf(packet, Math.min(packetLength, 16));
                    String hex = PacketUtils.toHex(head);
                    Log.i("xcertplay-usb", "microphone first packet bytes=" + packetLength + " body=" + bodyLength
                        + " head=" + hex + " port=" + config.port);
                }
            } catch (Exception e) {
                // Once close has cleared running, failures from the closed socket are swallowed
                // instead of reaching the worker.
                if (this.running.get()) {
                    throw e;
                }
            }
        }
    }

    public final boolean start() {
        // A second start while running returns true without touching the recorder.
        if (!running.compareAndSet(false, true)) {
            return true;
        }
        int channelMask = config.channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBuffer = AudioRecord.getMinBufferSize(config.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer > 0) {
            // Capture and the UDP sender are created here; the worker (BackgroundTask kind 3)
            // reads frames and sends them through sendFrame until close.
            try {
                int frameBytes = Math.max(1, config.sampleRate * config.frameMs / 1000) * config.channels * 2;
                AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, config.sampleRate,
                        channelMask, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, frameBytes * 4));
                recorder = record;
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IllegalStateException("AudioRecord not initialized");
                }
                DatagramSocket udp = new DatagramSocket();
                socket = udp;
                record.startRecording();
                Thread thread = new Thread(new BackgroundTask(this, record, udp, 3), "airplay-microphone");
                thread.setDaemon(true);
                worker = thread;
                thread.start();
                Log.i("xcertplay-usb", "microphone started rate=" + config.sampleRate + " channels=" + config.channels
                        + " to " + config.address + ":" + config.port);
                return true;
            } catch (Exception e) {
                Log.w("xcertplay-usb", "microphone could not start", e);
                releaseResources();
                return false;
            }
        }
        // Reached when getMinBufferSize reports zero or a negative error code; running is reset so
        // a later start can try again.
        Log.w("xcertplay-usb", "microphone unavailable rate=" + config.sampleRate + " channels=" + config.channels);
        running.set(false);
        return false;
    }

    @Override
    public final void close() {
        // When not running, only resources are freed, so repeated close calls are harmless.
        if (!running.compareAndSet(true, false)) {
            releaseResources();
            return;
        }
        try {
            AudioRecord audioRecord = recorder;
            if (audioRecord != null) {
                audioRecord.stop();
            }
        } catch (Exception e) {
        }
        try {
            DatagramSocket datagramSocket = socket;
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        } catch (Exception e) {
        }
        Thread thread = worker;
        if (thread != null) {
            try {
                // Waits at most 500 ms, then interrupts a worker that is still alive; an interrupt
                // received while waiting is re-asserted on the current thread.
                thread.join(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (thread.isAlive()) {
                thread.interrupt();
            }
        }
        releaseResources();
    }

    /**
     * Each field is read and nulled inside the lock before being released, so concurrent or
     * repeated calls free each object once; recorder and socket errors are ignored, while
     * exceptions from the sender's close propagate.
     */
    public final synchronized void releaseResources() {
        running.set(false);
        AudioRecord audioRecord = recorder;
        recorder = null;
        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception e) {
            }
        }
        DatagramSocket datagramSocket = socket;
        socket = null;
        if (datagramSocket != null) {
            try {
                datagramSocket.close();
            } catch (Exception e) {
            }
        }
        StreamSession activeSender = sender;
        sender = null;
        if (activeSender != null) {
            activeSender.close();
        }
    }
}
