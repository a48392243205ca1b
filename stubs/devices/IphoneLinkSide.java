/*
 * Stands in for the iPhone (a device): its end of an iAP2 link (USB bulk pipe, Bluetooth RFCOMM or
 * the AirPlay tunnel). It writes and checks iAP2 link packets and control-session messages as the
 * iPhone does; what it does not expect ends its side with an IOException.
 */
package devices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Objects;

import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;

import com.evvelin.xcertplay.transport.TransportException;
import com.evvelin.xcertplay.transport.TunnelConnection;
import com.evvelin.xcertplay.transport.TunnelStream;
import com.evvelin.xcertplay.transport.TunnelTransport;


/**
 * The iPhone's end of an iAP2 link in tests: it writes the bytes an iPhone sends and reads the accessory's,
 * over pipes to an accessoryStream, or over the streams of a link the accessory opened (Bluetooth, a tunnel,
 * the iPhone's USB stand-in).
 */
public final class IphoneLinkSide {
    public final InputStream fromAccessory;
    public final OutputStream toAccessory;
    public final TunnelStream accessoryStream;
    public volatile boolean hungUp;
    public int sequence = 0x2B;
    public int accessorySequence;

    /** The accessory's iAP2 endpoint, named name, on accessoryStream (its reader running). */
    public app.iap2.Iap2Endpoint accessoryEndpoint(String name) {
        TunnelConnection connection = new TunnelConnection(accessoryStream, TunnelConnection.defaultOptions, true);
        connection.readerThread.start();
        return new app.iap2.Iap2Endpoint(new TunnelTransport(connection), name, null);
    }

    /** The iPhone at the other end of these streams (a link the accessory opened). */
    public IphoneLinkSide(InputStream fromAccessory, OutputStream toAccessory) {
        this.fromAccessory = fromAccessory;
        this.toAccessory = toAccessory;
        this.accessoryStream = null;
    }

    public IphoneLinkSide() throws IOException {
        PipedInputStream fromAccessory = new PipedInputStream(1 << 16);
        PipedOutputStream toAccessory = new PipedOutputStream();
        this.fromAccessory = fromAccessory;
        this.toAccessory = toAccessory;
        PipedInputStream accessoryIn = new PipedInputStream(toAccessory, 1 << 16);
        PipedOutputStream accessoryOut = new PipedOutputStream(fromAccessory);
        accessoryStream = new TunnelStream() {
            @Override
            public byte[] read(int size, long timeout) throws TransportException {
                try {
                    long deadline = System.currentTimeMillis() + timeout;
                    while (accessoryIn.available() == 0 && System.currentTimeMillis() < deadline) {
                        if (hungUp) throw new IOException("hung up");
                        Thread.sleep(2);
                    }
                    int n = Math.min(size, accessoryIn.available());
                    if (n == 0) return new byte[0];
                    byte[] b = new byte[n];
                    return Arrays.copyOf(b, accessoryIn.read(b, 0, n));
                } catch (IOException | InterruptedException e) {
                    throw new TransportException("closed", 1);
                }
            }

            @Override
            public void write(byte[] data) throws IOException {
                accessoryOut.write(data);
                accessoryOut.flush();
            }

            @Override
            public void close() throws IOException {
                accessoryIn.close();
                accessoryOut.close();
            }
        };
    }

    /** What the iPhone expects to read; anything else ends its side. */
    public static void expect(Object expected, Object actual) throws IOException {
        if (!Objects.deepEquals(expected, actual)) throw new IOException("iPhone expected " + expected + ", read " + actual);
    }

    public static int sum(byte[] b, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) s += b[i] & 0xFF;
        return (0x100 - (s & 0xFF)) & 0xFF;
    }

    public static byte[] packet(int control, int seq, int ack, int session, byte[] payload) {
        int len = 9 + (payload.length > 0 ? payload.length + 1 : 0);
        byte[] p = new byte[len];
        p[0] = (byte) 0xFF; p[1] = 0x5A; p[2] = (byte) (len >> 8); p[3] = (byte) len;
        p[4] = (byte) control; p[5] = (byte) seq; p[6] = (byte) ack; p[7] = (byte) session;
        p[8] = (byte) sum(p, 0, 8);
        if (payload.length > 0) {
            System.arraycopy(payload, 0, p, 9, payload.length);
            p[len - 1] = (byte) sum(payload, 0, payload.length);
        }
        return p;
    }

    /** The iPhone goes away: the accessory's stream ends. */
    public void hangUp() throws IOException {
        hungUp = true;
        toAccessory.close();
    }

    public void send(byte[] bytes) throws IOException {
        toAccessory.write(bytes);
        toAccessory.flush();
    }

    public byte[] read(int n) throws IOException {
        return readFully(fromAccessory, n);
    }

    /** n bytes from in, whatever pieces they come in; the stream's end first is an IOException. */
    public static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int got = 0;
        while (got < n) {
            int r = in.read(b, got, n - got);
            if (r < 0) throw new IOException("accessory closed");
            got += r;
        }
        return b;
    }

    /** One packet from the accessory: {control, seq, ack, session, payload...} as header + payload. */
    public byte[][] readPacket() throws IOException {
        byte[] h = read(9);
        int length = ((h[2] & 0xFF) << 8) | (h[3] & 0xFF);
        byte[] whole = Arrays.copyOf(h, Math.max(9, length));
        if (length > 9) System.arraycopy(read(length - 9), 0, whole, 9, length - 9);
        return parse(whole);
    }

    /** A whole packet checked and cut into header and payload. */
    public static byte[][] parse(byte[] whole) throws IOException {
        byte[] h = Arrays.copyOf(whole, 9);
        expect(0xFF, h[0] & 0xFF);
        expect(0x5A, h[1] & 0xFF);
        expect(sum(h, 0, 8), h[8] & 0xFF);
        int len = ((h[2] & 0xFF) << 8) | (h[3] & 0xFF);
        byte[] payload = new byte[0];
        if (len > 9) {
            byte[] rest = Arrays.copyOfRange(whole, 9, len);
            payload = Arrays.copyOf(rest, rest.length - 1);
            expect(sum(payload, 0, payload.length), rest[rest.length - 1] & 0xFF);
        }
        return new byte[][]{h, payload};
    }

    /** The next packet, past any detect sequences the accessory repeated while it waited for the answer. */
    public byte[][] readPacketAfterDetects() throws IOException {
        byte[] start = read(6);
        for (int repeats = 0; Arrays.equals(start, new byte[]{(byte) 0xFF, 0x55, 0x02, 0x00, (byte) 0xEE, 0x10}); repeats++) {
            if (repeats == 20) throw new IOException("the accessory does not take the detect answer");
            start = read(6);
        }
        byte[] rest = read(3);
        byte[] h = Arrays.copyOf(start, 9);
        System.arraycopy(rest, 0, h, 6, 3);
        int len = ((h[2] & 0xFF) << 8) | (h[3] & 0xFF);
        byte[] payload = len > 9 ? read(len - 9) : new byte[0];
        byte[] whole = Arrays.copyOf(h, len);
        System.arraycopy(payload, 0, whole, 9, payload.length);
        return parse(whole);
    }

    /** Answers detect and SYN with the iPhone's parameters (maxLength bytes per packet), reads the final ACK. */
    public void synchronize(int maxLength) throws IOException {
        expect(new byte[]{(byte) 0xFF, 0x55, 0x02, 0x00, (byte) 0xEE, 0x10}, read(6));
        send(new byte[]{(byte) 0xFF, 0x55, 0x02, 0x00, (byte) 0xEE, 0x10});
        byte[][] syn = readPacketAfterDetects();
        expect(0x80, syn[0][4] & 0xFF);
        accessorySequence = syn[0][5] & 0xFF;
        // link version 1, 2 outstanding, maxLength, 1000 ms retransmit, 200 ms ack, 3 retries, 0 cumulative, control session 10 v2
        byte[] params = {1, 2, (byte) (maxLength >> 8), (byte) maxLength, 0x03, (byte) 0xE8, 0x00, (byte) 0xC8, 3, 0, 10, 0, 2};
        send(packet(0xC0, sequence, accessorySequence, 0, params));
        byte[][] ack = readPacket();
        expect(0x40, ack[0][4] & 0xFF);
        expect(sequence, ack[0][6] & 0xFF);
    }

    /** Sends one control-session packet, not waiting for its acknowledgement. */
    public void sendControlOnly(byte[] payload) throws IOException {
        sequence = (sequence + 1) & 0xFF;
        send(packet(0x40, sequence, accessorySequence, 10, payload));
    }

    /** Sends one control-session packet and reads the accessory's acknowledgement of it. */
    public void sendControl(byte[] payload) throws IOException {
        sendControlOnly(payload);
        byte[][] ack = readPacket();
        expect(sequence, ack[0][6] & 0xFF);
    }

    /** Reads control-session packets (acknowledging each) until total bytes of payload arrived. */
    public byte[] receiveControl(int total) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (out.size() < total) {
            byte[][] p = readPacket();
            if (p[1].length == 0) continue;
            expect(10, p[0][7] & 0xFF);
            accessorySequence = p[0][5] & 0xFF;
            out.write(p[1], 0, p[1].length);
            send(packet(0x40, sequence, accessorySequence, 0, new byte[0]));
        }
        return out.toByteArray();
    }

    /** Reads one whole control message from the accessory: {id high, id low, params...}. */
    public byte[] receiveMessage() throws IOException {
        byte[] head = receiveControl(6);
        int length = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
        byte[] message = Arrays.copyOf(head, Math.max(length, head.length));
        if (length > head.length) {
            byte[] rest = receiveControl(length - head.length);
            System.arraycopy(rest, 0, message, head.length, rest.length);
        }
        return Arrays.copyOfRange(message, 4, message.length);
    }

    /**
     * The iPhone's MFi authentication of the accessory, which opens every iAP2 link: the accessory
     * must offer certificate (any, when null) and sign a random challenge with its key (ECDSA P-256,
     * r || s over the challenge), checked against the certificate; then the iPhone reports success,
     * or failure (AuthenticationFailed, 0xAA04) when refuse. Returns the certificate offered.
     */
    public byte[] authenticate(byte[] certificate, boolean refuse) throws IOException {
        sendControl(csm(0xAA00, new byte[0]));
        byte[] offered = receiveMessage();
        expect(0xAA01, id(offered));
        byte[] offeredCertificate = params(offered, 2).get(0);
        if (certificate != null) expect(param(0, certificate), Arrays.copyOfRange(offered, 2, offered.length));
        byte[] challenge = new byte[32];
        new SecureRandom().nextBytes(challenge);
        sendControl(csm(0xAA02, param(0, challenge)));
        byte[] response = receiveMessage();
        expect(0xAA03, id(response));
        byte[] signature = params(response, 2).get(0);
        try {
            Certificate accessory = CertificateFactory.getInstance("X.509")
                .generateCertificates(new ByteArrayInputStream(offeredCertificate)).iterator().next();
            ECDSASigner verifier = new ECDSASigner();
            verifier.init(false, ECUtil.generatePublicKeyParameter(accessory.getPublicKey()));
            if (signature.length != 64 || !verifier.verifySignature(challenge, new BigInteger(1, Arrays.copyOf(signature, 32)),
                    new BigInteger(1, Arrays.copyOfRange(signature, 32, 64)))) {
                throw new IOException("iPhone: the accessory's signature does not verify against its certificate");
            }
        } catch (GeneralSecurityException e) {
            throw new IOException("iPhone: unusable accessory certificate", e);
        }
        // The accessory ends the session on a failure report; its acknowledgement need not come.
        if (refuse) sendControlOnly(csm(0xAA04, new byte[0]));
        else sendControl(csm(0xAA05, new byte[0]));
        return offeredCertificate;
    }

    /** The iPhone's side of identification: it asks, reads the accessory's identification, accepts it. */
    public void identify() throws IOException {
        sendControl(csm(0x1D00, new byte[0]));
        expect(0x1D01, id(receiveMessage()));
        sendControl(csm(0x1D02, new byte[0]));
    }

    /**
     * The iPhone's side of a wireless CarPlay start: MFi authentication of the accessory with
     * certificate, identification, then a CarPlay availability update with wireless available.
     * Returns the accessory's answer to it, the CarPlay start.
     */
    public byte[] startWirelessCarPlay(byte[] certificate) throws IOException {
        authenticate(certificate, false);
        identify();
        return offerCarPlay(csm(0x5702, param(1, param(0, new byte[]{1}))));
    }

    /** Sends a CarPlay availability update; returns the accessory's answer (0x5703: its receiver, or the CarPlay start). */
    public byte[] offerCarPlay(byte[] availability) throws IOException {
        sendControl(availability);
        byte[] answer = receiveMessage();
        expect(0x5703, id(answer));
        return answer;
    }

    /** The iPhone's CarPlay availability update: wired available or not (identifier "USB-1"), wireless not. */
    public static byte[] wiredAvailability(boolean wired) {
        return csm(0x5702, concat(
            param(0, concat(param(0, new byte[]{(byte) (wired ? 1 : 0)}), param(1, "USB-1\0".getBytes(java.nio.charset.StandardCharsets.UTF_8)))),
            param(1, param(0, new byte[]{0}))));
    }

    /** The message id of a message as receiveMessage gives it. */
    public static int id(byte[] message) {
        return ((message[0] & 0xFF) << 8) | (message[1] & 0xFF);
    }

    /** One iAP2 parameter: 16-bit length (header included), 16-bit id, value. */
    public static byte[] param(int id, byte[] value) {
        byte[] p = new byte[value.length + 4];
        p[0] = (byte) (p.length >> 8); p[1] = (byte) p.length; p[2] = (byte) (id >> 8); p[3] = (byte) id;
        System.arraycopy(value, 0, p, 4, value.length);
        return p;
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** The iAP2 parameters from offset from on, by id. */
    public static java.util.Map<Integer, byte[]> params(byte[] bytes, int from) {
        java.util.Map<Integer, byte[]> out = new java.util.LinkedHashMap<>();
        for (int i = from; i < bytes.length; ) {
            int len = ((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF);
            out.put(((bytes[i + 2] & 0xFF) << 8) | (bytes[i + 3] & 0xFF), Arrays.copyOfRange(bytes, i + 4, i + len));
            i += len;
        }
        return out;
    }

    public static byte[] csm(int messageId, byte[] params) {
        byte[] m = new byte[params.length + 6];
        m[0] = 0x40; m[1] = 0x40; m[2] = (byte) (m.length >> 8); m[3] = (byte) m.length;
        m[4] = (byte) (messageId >> 8); m[5] = (byte) messageId;
        System.arraycopy(params, 0, m, 6, params.length);
        return m;
    }
}
