/*
 * One stream a SETUP opened on a session. The screen stream (type 110) listens on a TCP port for
 * the iPhone's data connection, opens its ChaCha20-Poly1305 frames and reads packets of a 128-byte
 * header (payload size and payload type, little-endian) and a payload: type 1 carries the codec
 * configuration (avcC or hvcC), type 0 a frame with 4-byte big-endian NAL lengths, type 2 is a
 * heartbeat. Configuration and frames reach the listener as Annex-B. Audio streams hold their UDP
 * transport and, when the stream is two-way, the microphone sender. The iAP2 tunnel stream (type
 * 130) runs its IapBridge on the stream's thread.
 */
package airplay.rtsp;

import android.util.Log;

import app.carplay.media.BufferUtils;
import app.carplay.media.MicrophoneStreamer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the sockets, thread and helpers of one stream, built by one of three factories: screen,
 * tunnel or audio. start launches the stream's thread; audio streams have none. For a screen
 * stream, readScreen accepts one data connection, decrypts what arrives and joins bytes across
 * reads into 128-byte-header packets. onPacket then converts them to Annex-B for the listener.
 * When the connection ends, the listener gets onError unless close ran first. close runs once
 * through the closed flag and shuts down every resource the stream holds.
 */
public final class MediaStream implements Closeable {
    public static final int HEADER_SIZE = 128;

    public final int type;
    public final ServerSocket server;
    public final FrameCipher cipher;
    /** Screen streams get their listener after construction, once its binding exists. */
    public volatile CodecCallback listener;
    public final UdpTransport transport;
    public final MicrophoneStreamer microphone;
    /**
     * Set once by close. readScreen checks it to stop its loop and to stay silent about errors
     * caused by closing the sockets.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public volatile Socket socket;
    /**
     * Last codec reported, so onCodecSelected fires only when a configuration packet changes it.
     */
    public volatile VideoCodec codec;
    public Thread thread;
    /** The iAP2 tunnel of a type-130 stream. */
    public IapBridge tunnel;

    private MediaStream(int type, ServerSocket server, FrameCipher cipher, CodecCallback listener,
            UdpTransport transport, MicrophoneStreamer microphone) {
        this.type = type;
        this.server = server;
        this.cipher = cipher;
        this.listener = listener;
        this.transport = transport;
        this.microphone = microphone;
    }

    /**
     * The thread is created but not started; start runs it. The listener must be set by then,
     * because onPacket and the end path call it without a null check.
     */
    public static MediaStream screen(int type, ServerSocket server, FrameCipher cipher) {
        MediaStream stream = new MediaStream(type, server, cipher, null, null, null);
        stream.thread = new Thread(stream::readScreen, "airplay-screen-" + type);
        stream.thread.setDaemon(true);
        return stream;
    }

    public static MediaStream tunnel(int type, IapBridge bridge) {
        // Shares the bridge's server socket, so dataPort reports the bridge's port. No cipher is
        // passed because the bridge opens and seals its own frames.
        MediaStream stream = new MediaStream(type, bridge.server, null, null, null, null);
        stream.tunnel = bridge;
        stream.thread = new Thread(bridge, "airplay-iap2-tunnel");
        stream.thread.setDaemon(true);
        return stream;
    }

    public static MediaStream audio(int type, UdpTransport transport, MicrophoneStreamer microphone) {
        // Audio streams get no thread, so start does nothing for them.
        return new MediaStream(type, null, null, null, transport, microphone);
    }

    /**
     * Returns the TCP listening port for screen and tunnel streams, the UDP data socket's port for
     * audio, and 0 when neither exists.
     */
    public int dataPort() {
        if (server != null) {
            return server.getLocalPort();
        }
        return transport != null && transport.dataSocket != null ? transport.dataSocket.getLocalPort() : 0;
    }

    public void start() {
        if (thread != null) {
            thread.start();
        }
    }

    // Screen stream reader: one data connection, packets until it ends; the end goes to onError.
    private void readScreen() {
        // Stays null for an ordinary end (read returns -1 or an EOFException), so onError(null)
        // tells the listener the stream simply ended.
        Exception end = null;
        try {
            Socket accepted = server.accept();
            accepted.setTcpNoDelay(true);
            socket = accepted;
            InputStream in = accepted.getInputStream();
            byte[] buffer = new byte[65536];
            byte[] pending = new byte[0];
            while (!closed.get()) {
                int read = in.read(buffer);
                if (read < 0) {
                    break;
                }
                // Without a cipher the raw bytes are used as they are. With one, open may return
                // nothing until a whole frame has arrived.
                byte[] plain = cipher != null ? cipher.open(buffer, read) : java.util.Arrays.copyOf(buffer, read);
                byte[] joined = new byte[pending.length + plain.length];
                System.arraycopy(pending, 0, joined, 0, pending.length);
                System.arraycopy(plain, 0, joined, pending.length, plain.length);
                int offset = 0;
                // A packet is taken only once its header and full payload are present. For
                // example, 200 plaintext bytes with size 100 need 228, so the loop stops and all
                // 200 stay pending.
                while (joined.length - offset >= HEADER_SIZE) {
                    int size = littleEndian(joined, offset, 4);
                    int payloadType = littleEndian(joined, offset + 4, 2);
                    // Sizes are capped at 16 MiB, and a header read as negative is rejected before
                    // any payload copy.
                    if (size < 0 || size > 16 * 1024 * 1024) {
                        throw new IOException("screen packet size " + size);
                    }
                    if (joined.length - offset - HEADER_SIZE < size) {
                        break;
                    }
                    byte[] payload = java.util.Arrays.copyOfRange(joined, offset + HEADER_SIZE, offset + HEADER_SIZE + size);
                    offset += HEADER_SIZE + size;
                    onPacket(payloadType, payload);
                }
                pending = java.util.Arrays.copyOfRange(joined, offset, joined.length);
            }
        } catch (IOException e) {
            // Exceptions raised after close come from the sockets being shut and are not reported.
            if (!closed.get() && !(e instanceof EOFException)) {
                end = e;
            }
        }
        // A stream ended by close gets no callback; close below is a no-op when it already ran.
        if (!closed.get()) {
            try {
                listener.onError(end);
            } catch (IOException | RuntimeException e) {
                Log.w("xcertplay-usb", "screen stream end handling failed", e);
            }
        }
        close();
    }

    private void onPacket(int payloadType, byte[] payload) {
        switch (payloadType) {
            case 0:
                listener.onData(lengthPrefixedToAnnexB(payload));
                return;
            case 1: {
                VideoCodec detected = detectCodec(payload);
                // Repeated configuration packets with the same codec only pass their new parameter
                // sets on.
                if (detected != codec) {
                    codec = detected;
                    listener.onCodecSelected(detected);
                }
                listener.onCodecData(configToAnnexB(payload));
                return;
            }
            default:
                // 2 is the heartbeat; nothing to pass on.
                return;
        }
    }

    /** H265 when the configuration is an hvcC record or starts with a VPS, otherwise H264. */
    public static VideoCodec detectCodec(byte[] config) {
        // avcC and hvcC records both start with version byte 1. The hvcC parse must consume the
        // record exactly, so it is tried first.
        if (hevcUnits(config) != null) {
            return VideoCodec.H265;
        }
        // Annex-B data that starts with a 4-byte start code and a NAL header whose type is 32
        // (VPS). For example, header byte 0x40 gives (0x40 >> 1) & 0x3f = 32.
        if (config.length > 4 && config[0] == 0 && config[1] == 0 && config[2] == 0 && config[3] == 1
                && ((config[4] >> 1) & 0x3f) == 32) {
            return VideoCodec.H265;
        }
        return VideoCodec.H264;
    }

    /** Parameter sets of an avcC or hvcC record as Annex-B; anything else is passed as it is. */
    public static byte[] configToAnnexB(byte[] config) {
        List<byte[]> units = hevcUnits(config);
        if (units == null) {
            units = avcUnits(config);
        }
        if (units == null) {
            // Data that parses as neither record, such as data already in Annex-B form, is
            // returned unchanged.
            return config;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] unit : units) {
            out.writeBytes(BufferUtils.START_CODE);
            out.writeBytes(unit);
        }
        return out.toByteArray();
    }

    /** A frame of 4-byte big-endian NAL lengths as Annex-B; a frame that does not parse is passed as it is. */
    public static byte[] lengthPrefixedToAnnexB(byte[] frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(frame.length + 16);
        int offset = 0;
        // Example: 00 00 00 02 AA BB becomes a start code followed by AA BB. A zero or overrunning
        // length returns the input, and so do 1 to 3 trailing bytes, because then offset ends
        // short of frame.length.
        while (offset + 4 <= frame.length) {
            int length = BufferUtils.readBigEndianInt(offset, frame);
            if (length <= 0 || offset + 4 + length > frame.length) {
                return frame;
            }
            out.writeBytes(BufferUtils.START_CODE);
            out.write(frame, offset + 4, length);
            offset += 4 + length;
        }
        return offset == frame.length ? out.toByteArray() : frame;
    }

    private static List<byte[]> avcUnits(byte[] config) {
        if (config.length < 7 || config[0] != 1) {
            return null;
        }
        // The low 5 bits of byte 5 count the SPS units, which start at byte 6. Advancing the
        // offset by 2 plus each unit's length assumes 2-byte length prefixes.
        int spsCount = config[5] & 0x1f;
        List<byte[]> units = new ArrayList<>(BufferUtils.splitLengthPrefixed(6, spsCount, config));
        if (units.size() != spsCount) {
            return null;
        }
        int offset = 6;
        for (byte[] unit : units) {
            offset += 2 + unit.length;
        }
        if (offset >= config.length) {
            return null;
        }
        // The byte right after the SPS list counts the PPS units that follow.
        int ppsCount = config[offset] & 0xff;
        List<byte[]> pps = BufferUtils.splitLengthPrefixed(offset + 1, ppsCount, config);
        if (pps.size() != ppsCount) {
            return null;
        }
        units.addAll(pps);
        return units;
    }

    private static List<byte[]> hevcUnits(byte[] config) {
        if (config.length < 23 || config[0] != 1) {
            return null;
        }
        // Byte 22 counts the arrays. Each array has a 3-byte header: the NAL type in the low 6
        // bits, then a 16-bit big-endian unit count.
        int arrays = config[22] & 0xff;
        int offset = 23;
        List<byte[]> units = new ArrayList<>();
        for (int i = 0; i < arrays; i++) {
            if (offset + 3 > config.length) {
                return null;
            }
            int nalType = config[offset] & 0x3f;
            // Only NAL types 32 to 40 are accepted; any other type means the data is not taken as
            // hvcC.
            if (nalType < 32 || nalType > 40) {
                return null;
            }
            int count = (config[offset + 1] & 0xff) << 8 | (config[offset + 2] & 0xff);
            List<byte[]> found = BufferUtils.splitLengthPrefixed(offset + 3, count, config);
            if (found.size() != count) {
                return null;
            }
            offset += 3;
            for (byte[] unit : found) {
                offset += 2 + unit.length;
            }
            units.addAll(found);
        }
        // The record must be consumed exactly and yield at least one unit; otherwise detectCodec
        // and configToAnnexB fall back to the avcC or Annex-B checks.
        return offset == config.length && !units.isEmpty() ? units : null;
    }

    /**
     * Reads from the highest byte down, so bytes 10 00 00 00 give 16.
     */
    private static int littleEndian(byte[] data, int offset, int size) {
        int value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    @Override
    public void close() {
        // Only the first caller gets past this, whether it is the reader thread at its end or
        // another thread.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        try {
            // Closing the server and data sockets unblocks accept or read in the reader thread,
            // which then sees closed set and skips onError.
            if (server != null) {
                server.close();
            }
            Socket connected = socket;
            if (connected != null) {
                connected.close();
            }
        } catch (IOException ignored) {
        }
        // Audio streams release their UDP transport and microphone here, and tunnel streams their
        // bridge.
        if (transport != null) {
            transport.close();
        }
        if (tunnel != null) {
            tunnel.close();
        }
        if (microphone != null) {
            microphone.close();
        }
    }
}
