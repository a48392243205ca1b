/*
 * Stands in for the iPhone (a device): the iPhone's side of an AirPlay control connection, on this machine. It asks for
 * /info, pairs with Bouncy Castle's SRP-6 client (3072-bit group, SHA-512) and its X25519 and
 * Ed25519 primitives, then talks over the ChaCha20-Poly1305 framed connection: session SETUP and
 * its event channel, stream SETUP, the screen stream's data connection and sealed RTP audio.
 * Its own crypto is written here against Bouncy Castle, not taken from the receiver's classes.
 */
package devices;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import airplay.rtsp.BinaryPlist;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.agreement.srp.SRP6Client;
import org.bouncycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

public final class IphoneStandIn implements Closeable {
    public static final SecureRandom RANDOM = new SecureRandom();

    /** A response as read off the wire. */
    public static final class Reply {
        public final int status;
        public final Map<String, String> headers;
        public final byte[] body;

        Reply(int status, Map<String, String> headers, byte[] body) {
            this.status = status;
            this.headers = headers;
            this.body = body;
        }
    }

    public final String pairingId;
    public final Ed25519PrivateKeyParameters longTermKey;
    public final byte[] longTermPublic;
    public final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private int cseq;
    private Sealer write;
    private Sealer read;
    public byte[] sharedSecret;
    public String accessoryId;
    public byte[] accessoryLongTermKey;
    public Socket eventSocket;
    private Sealer eventRead;
    private Sealer eventWrite;

    public IphoneStandIn(InetAddress host, int port) throws IOException {
        this(host, port, "iphone-" + UUID.randomUUID(), new Ed25519PrivateKeyParameters(RANDOM));
    }

    public IphoneStandIn(InetAddress host, int port, String pairingId, Ed25519PrivateKeyParameters longTermKey) throws IOException {
        this.pairingId = pairingId;
        this.longTermKey = longTermKey;
        this.longTermPublic = longTermKey.generatePublicKey().getEncoded();
        this.socket = new Socket(host, port);
        this.socket.setSoTimeout(10_000);
        this.in = socket.getInputStream();
        this.out = socket.getOutputStream();
    }

    // ---- plain requests ----

    public Reply request(String method, String path, String contentType, byte[] body) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append(method).append(' ').append(path).append(" RTSP/1.0\r\n");
        head.append("CSeq: ").append(++cseq).append("\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\n\r\n");
        byte[] plain = concat(head.toString().getBytes(StandardCharsets.UTF_8), body);
        out.write(write != null ? write.seal(plain) : plain);
        out.flush();
        return readReply(in, read);
    }

    public Map<String, Object> plistRequest(String method, String path, Map<String, Object> body) throws IOException {
        Reply reply = request(method, path, BinaryPlist.CONTENT_TYPE, body == null ? new byte[0] : BinaryPlist.encode(body));
        if (reply.status != 200) {
            throw new IOException(method + " " + path + " answered " + reply.status);
        }
        return reply.body.length == 0 ? new LinkedHashMap<>() : asMap(BinaryPlist.decode(reply.body));
    }

    public Map<String, Object> info() throws IOException {
        return plistRequest("GET", "/info", null);
    }

    // ---- pair-setup (SRP-6a) ----

    public void pairSetup(String setupCode) throws IOException {
        Map<Integer, byte[]> m2 = tlvRequest("/pair-setup", tlv(6, new byte[]{1}, 0, new byte[]{0}));
        byte[] salt = m2.get(2);
        BigInteger serverPublic = new BigInteger(1, m2.get(3));
        SRP6Client client = new SRP6Client();
        client.init(SRP6StandardGroups.rfc5054_3072, new SHA512Digest(), RANDOM);
        byte[] user = "Pair-Setup".getBytes(StandardCharsets.UTF_8);
        BigInteger clientPublic = client.generateClientCredentials(salt, user, setupCode.getBytes(StandardCharsets.UTF_8));
        BigInteger secret;
        try {
            secret = client.calculateSecret(serverPublic);
        } catch (org.bouncycastle.crypto.CryptoException e) {
            throw new IOException(e);
        }
        BigInteger n = SRP6StandardGroups.rfc5054_3072.getN();
        BigInteger g = SRP6StandardGroups.rfc5054_3072.getG();
        byte[] a = unsigned(clientPublic);
        byte[] key = sha512(unsigned(secret));
        byte[] hashN = sha512(unsigned(n));
        byte[] hashG = sha512(unsigned(g));
        for (int i = 0; i < hashN.length; i++) {
            hashN[i] ^= hashG[i];
        }
        byte[] proof = sha512(hashN, sha512(user), salt, a, unsigned(serverPublic), key);
        Map<Integer, byte[]> m4 = tlvRequest("/pair-setup", tlv(6, new byte[]{3}, 3, a, 4, proof));
        if (m4.containsKey(7)) {
            throw new IOException("pair-setup M4 error " + m4.get(7)[0]);
        }
        if (!Arrays.equals(m4.get(4), sha512(a, proof, key))) {
            throw new IOException("accessory SRP proof wrong");
        }
        byte[] encryptKey = hkdf(key, "Pair-Setup-Encrypt-Salt", "Pair-Setup-Encrypt-Info");
        byte[] controllerX = hkdf(key, "Pair-Setup-Controller-Sign-Salt", "Pair-Setup-Controller-Sign-Info");
        byte[] id = pairingId.getBytes(StandardCharsets.UTF_8);
        byte[] signature = sign(longTermKey, concat(controllerX, id, longTermPublic));
        byte[] sub = tlv(1, id, 3, longTermPublic, 10, signature);
        Map<Integer, byte[]> m6 = tlvRequest("/pair-setup", tlv(6, new byte[]{5}, 5, chacha(true, encryptKey, nonce("PS-Msg05"), sub, null)));
        if (m6.containsKey(7)) {
            throw new IOException("pair-setup M6 error " + m6.get(7)[0]);
        }
        Map<Integer, byte[]> accessory = parseTlv(chacha(false, encryptKey, nonce("PS-Msg06"), m6.get(5), null));
        byte[] accessoryX = hkdf(key, "Pair-Setup-Accessory-Sign-Salt", "Pair-Setup-Accessory-Sign-Info");
        if (!verify(accessory.get(3), concat(accessoryX, accessory.get(1), accessory.get(3)), accessory.get(10))) {
            throw new IOException("accessory pair-setup signature wrong");
        }
        accessoryId = new String(accessory.get(1), StandardCharsets.UTF_8);
        accessoryLongTermKey = accessory.get(3);
    }

    // ---- MFi authentication ----

    /** POST /auth-setup; returns {accessory key, opened signature, certificate} and the iPhone's key. */
    public byte[][] authSetup() throws IOException {
        X25519PrivateKeyParameters ephemeral = new X25519PrivateKeyParameters(RANDOM);
        byte[] ours = ephemeral.generatePublicKey().getEncoded();
        Reply reply = request("POST", "/auth-setup", "application/octet-stream", concat(new byte[]{1}, ours));
        if (reply.status != 200) {
            throw new IOException("auth-setup answered " + reply.status);
        }
        byte[] theirs = Arrays.copyOf(reply.body, 32);
        int signatureLength = java.nio.ByteBuffer.wrap(reply.body, 32, 4).getInt();
        byte[] sealed = Arrays.copyOfRange(reply.body, 36, 36 + signatureLength);
        int certificateLength = java.nio.ByteBuffer.wrap(reply.body, 36 + signatureLength, 4).getInt();
        byte[] certificate = Arrays.copyOfRange(reply.body, 40 + signatureLength, 40 + signatureLength + certificateLength);
        byte[] shared = new byte[32];
        ephemeral.generateSecret(new X25519PublicKeyParameters(theirs, 0), shared, 0);
        org.bouncycastle.crypto.modes.SICBlockCipher ctr = new org.bouncycastle.crypto.modes.SICBlockCipher(new org.bouncycastle.crypto.engines.AESEngine());
        ctr.init(false, new org.bouncycastle.crypto.params.ParametersWithIV(new KeyParameter(Arrays.copyOf(sha1("AES-KEY".getBytes(StandardCharsets.US_ASCII), shared), 16)),
                Arrays.copyOf(sha1("AES-IV".getBytes(StandardCharsets.US_ASCII), shared), 16)));
        byte[] signature = new byte[sealed.length];
        ctr.processBytes(sealed, 0, sealed.length, signature, 0);
        return new byte[][]{theirs, signature, certificate, ours};
    }

    public static byte[] sha1(byte[]... parts) {
        org.bouncycastle.crypto.digests.SHA1Digest digest = new org.bouncycastle.crypto.digests.SHA1Digest();
        for (byte[] part : parts) {
            digest.update(part, 0, part.length);
        }
        byte[] hash = new byte[20];
        digest.doFinal(hash, 0);
        return hash;
    }

    // ---- pair-verify ----

    /** Returns the M4 TLV; on success every later request is encrypted. */
    public Map<Integer, byte[]> pairVerify() throws IOException {
        X25519PrivateKeyParameters ephemeral = new X25519PrivateKeyParameters(RANDOM);
        byte[] ours = ephemeral.generatePublicKey().getEncoded();
        Map<Integer, byte[]> m2 = tlvRequest("/pair-verify", tlv(6, new byte[]{1}, 3, ours));
        byte[] theirs = m2.get(3);
        byte[] shared = new byte[32];
        ephemeral.generateSecret(new X25519PublicKeyParameters(theirs, 0), shared, 0);
        byte[] key = hkdf(shared, "Pair-Verify-Encrypt-Salt", "Pair-Verify-Encrypt-Info");
        Map<Integer, byte[]> sub = parseTlv(chacha(false, key, nonce("PV-Msg02"), m2.get(5), null));
        if (accessoryLongTermKey != null && !verify(accessoryLongTermKey, concat(theirs, sub.get(1), ours), sub.get(10))) {
            throw new IOException("accessory pair-verify signature wrong");
        }
        byte[] id = pairingId.getBytes(StandardCharsets.UTF_8);
        byte[] signature = sign(longTermKey, concat(ours, id, theirs));
        Map<Integer, byte[]> m4 = tlvRequest("/pair-verify", tlv(6, new byte[]{3}, 5, chacha(true, key, nonce("PV-Msg03"), tlv(1, id, 10, signature), null)));
        if (!m4.containsKey(7)) {
            sharedSecret = shared;
            write = new Sealer(hkdf(shared, "Control-Salt", "Control-Write-Encryption-Key"));
            read = new Sealer(hkdf(shared, "Control-Salt", "Control-Read-Encryption-Key"));
        }
        return m4;
    }

    // ---- session and streams ----

    /** Session SETUP with the iPhone's description; connects the event channel it is given. */
    public Map<String, Object> setupSession(String name) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", name);
        // In this stub every instance sends these same deviceID, macAddress and model values,
        // whatever its pairingId, whereas a real iPhone sends its own.
        body.put("deviceID", "AA:BB:CC:DD:EE:FF");
        body.put("macAddress", "AA:BB:CC:DD:EE:FE");
        body.put("model", "iPhone15,2");
        Map<String, Object> reply = plistRequest("SETUP", "/session", body);
        int port = ((Number) reply.get("eventPort")).intValue();
        eventSocket = new Socket(socket.getInetAddress(), port);
        eventSocket.setSoTimeout(10_000);
        eventRead = new Sealer(hkdf(sharedSecret, "Events-Salt", "Events-Read-Encryption-Key"));
        eventWrite = new Sealer(hkdf(sharedSecret, "Events-Salt", "Events-Write-Encryption-Key"));
        return reply;
    }

    /** SETUP of one stream; returns the receiver's answer for it. */
    public Map<String, Object> setupStream(Map<String, Object> stream) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("streams", List.of(stream));
        Map<String, Object> reply = plistRequest("SETUP", "/session", body);
        return asMap(((List<?>) reply.get("streams")).get(0));
    }

    /** SETUP of a media audio stream (PCM, 352 samples a packet) sealed with key; returns its data port. */
    public int setupAudio(byte[] key) throws IOException {
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("type", 100L);
        stream.put("ct", 1L);
        stream.put("audioFormat", 32768L);
        stream.put("audioType", "media");
        stream.put("spf", 352L);
        stream.put("shk", key);
        return ((Number) setupStream(stream).get("dataPort")).intValue();
    }

    /** SETUP of a microphone stream (type 101, input, telephony, 16000 Hz mono, 320 samples a packet) sealed with key, sent to the iPhone's dataPort. */
    public Map<String, Object> setupMicrophone(byte[] key, int dataPort) throws IOException {
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("type", 101L);
        stream.put("ct", 1L);
        stream.put("audioFormat", 16L);
        stream.put("audioType", "telephony");
        stream.put("spf", 320L);
        stream.put("shk", key);
        stream.put("input", true);
        stream.put("dataPort", (long) dataPort);
        return setupStream(stream);
    }

    /** Reads the next command the receiver sends on the event channel and answers it with 200. */
    public Map<String, Object> readCommand() throws IOException {
        InputStream events = eventSocket.getInputStream();
        byte[] head = readUntilBody(events, eventRead);
        String text = new String(head, StandardCharsets.UTF_8);
        if (!text.startsWith("POST /command ")) {
            throw new IOException("unexpected event request: " + text);
        }
        Map<String, String> headers = headers(text);
        byte[] body = readBody(events, eventRead, Integer.parseInt(headers.get("content-length")));
        // This stub answers every command with 200 and only returns the decoded body, without
        // acting on it as a real iPhone would.
        String answer = "RTSP/1.0 200 OK\r\nCSeq: " + headers.get("cseq") + "\r\nContent-Length: 0\r\n\r\n";
        OutputStream eventOut = eventSocket.getOutputStream();
        eventOut.write(eventWrite.seal(answer.getBytes(StandardCharsets.UTF_8)));
        eventOut.flush();
        return asMap(BinaryPlist.decode(body));
    }

    /** The screen stream's data connection: packets of a 128-byte header and a payload, sealed in frames. */
    public static final class ScreenSender implements Closeable {
        final Socket socket;
        final Sealer sealer;

        ScreenSender(Socket socket, Sealer sealer) {
            this.socket = socket;
            this.sealer = sealer;
        }

        public void send(int payloadType, byte[] payload) throws IOException {
            byte[] header = new byte[128];
            header[0] = (byte) payload.length;
            header[1] = (byte) (payload.length >>> 8);
            header[2] = (byte) (payload.length >>> 16);
            header[3] = (byte) (payload.length >>> 24);
            header[4] = (byte) payloadType;
            OutputStream stream = socket.getOutputStream();
            stream.write(sealer.seal(concat(header, payload)));
            stream.flush();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    public ScreenSender openScreen(int dataPort, long streamConnectionId) throws IOException {
        Socket data = new Socket(socket.getInetAddress(), dataPort);
        byte[] key = hkdf(sharedSecret, "DataStream-Salt" + Long.toUnsignedString(streamConnectionId), "DataStream-Output-Encryption-Key");
        return new ScreenSender(data, new Sealer(key));
    }

    /** The iAP2 tunnel stream's data connection (type 130), as plain streams: frames sealed one way, opened the other. */
    public static final class TunnelEnd implements Closeable {
        public final Socket socket;
        public final InputStream in;
        public final OutputStream out;

        TunnelEnd(Socket socket, Sealer sealer, Sealer opener) throws IOException {
            this.socket = socket;
            InputStream raw = socket.getInputStream();
            this.in = new InputStream() {
                byte[] plain = new byte[0];
                int at;

                @Override
                public int read() throws IOException {
                    byte[] one = new byte[1];
                    return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    while (at >= plain.length) {
                        byte[] buffer = new byte[8192];
                        int n = raw.read(buffer);
                        if (n < 0) return -1;
                        plain = opener.open(buffer, n);
                        at = 0;
                    }
                    int k = Math.min(len, plain.length - at);
                    System.arraycopy(plain, at, b, off, k);
                    at += k;
                    return k;
                }
            };
            OutputStream sink = socket.getOutputStream();
            this.out = new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    sink.write(sealer.seal(Arrays.copyOfRange(b, off, off + len)));
                    sink.flush();
                }
            };
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    public TunnelEnd openTunnel(int dataPort, long streamConnectionId) throws IOException {
        Socket data = new Socket(socket.getInetAddress(), dataPort);
        data.setSoTimeout(10_000);
        String salt = "DataStream-Salt" + Long.toUnsignedString(streamConnectionId);
        return new TunnelEnd(data, new Sealer(hkdf(sharedSecret, salt, "DataStream-Output-Encryption-Key")),
                new Sealer(hkdf(sharedSecret, salt, "DataStream-Input-Encryption-Key")));
    }

    /**
     * One audio RTP packet as the receiver expects it: the 12-byte header, the payload sealed
     * with the stream key (nonce = 4 zero bytes and the 8-byte counter, aad = header bytes 4..11)
     * and the counter as an 8-byte little-endian tail.
     */
    public static byte[] sealedRtp(byte[] streamKey, int sequence, int timestamp, long counter, byte[] payload) throws IOException {
        byte[] header = new byte[12];
        header[0] = (byte) 0x80;
        header[1] = 96;
        header[2] = (byte) (sequence >>> 8);
        header[3] = (byte) sequence;
        header[4] = (byte) (timestamp >>> 24);
        header[5] = (byte) (timestamp >>> 16);
        header[6] = (byte) (timestamp >>> 8);
        header[7] = (byte) timestamp;
        byte[] tail = new byte[8];
        for (int i = 0; i < 8; i++) {
            tail[i] = (byte) (counter >>> (8 * i));
        }
        byte[] nonce = new byte[12];
        System.arraycopy(tail, 0, nonce, 4, 8);
        return concat(header, chacha(true, streamKey, nonce, payload, Arrays.copyOfRange(header, 4, 12)), tail);
    }

    /** Opens one microphone packet the receiver sent: returns the 12-byte header followed by the payload. */
    public static byte[] openRtp(byte[] streamKey, byte[] packet) throws IOException {
        byte[] header = Arrays.copyOf(packet, 12);
        byte[] tail = Arrays.copyOfRange(packet, packet.length - 8, packet.length);
        byte[] nonce = new byte[12];
        System.arraycopy(tail, 0, nonce, 4, 8);
        byte[] plain = chacha(false, streamKey, nonce, Arrays.copyOfRange(packet, 12, packet.length - 8), Arrays.copyOfRange(header, 4, 12));
        return concat(header, plain);
    }

    /** An H.264 stream's parameter sets and one IDR slice, as the screen stream carries them. */
    public static final byte[] SPS = {0x67, 0x42, (byte) 0xC0, 0x1F, (byte) 0x8C, 0x68};
    public static final byte[] PPS = {0x68, (byte) 0xCE, 0x3C, (byte) 0x80};
    public static final byte[] IDR = {0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, 0x11};

    /** The codec configuration (avcC) of SPS and PPS. */
    public static byte[] avcC() {
        return concat(new byte[]{1, 0x42, (byte) 0xC0, 0x1F, (byte) 0xFF, (byte) 0xE1, 0, (byte) SPS.length}, SPS, new byte[]{1, 0, (byte) PPS.length}, PPS);
    }

    /** A NAL unit behind its 4-byte length, as a frame carries it. */
    public static byte[] lengthPrefixed(byte[] nal) {
        return concat(new byte[]{0, 0, (byte) (nal.length >>> 8), (byte) nal.length}, nal);
    }

    public static void sendDatagram(InetAddress host, int port, byte[] packet) throws IOException {
        try (DatagramSocket udp = new DatagramSocket()) {
            udp.send(new DatagramPacket(packet, packet.length, host, port));
        }
    }

    @Override
    public void close() throws IOException {
        if (eventSocket != null) {
            eventSocket.close();
        }
        socket.close();
    }

    // ---- wire helpers ----

    private Map<Integer, byte[]> tlvRequest(String path, byte[] body) throws IOException {
        Reply reply = request("POST", path, "application/octet-stream", body);
        if (reply.status != 200) {
            throw new IOException(path + " answered " + reply.status);
        }
        return parseTlv(reply.body);
    }

    private static Reply readReply(InputStream in, Sealer sealer) throws IOException {
        String text = new String(readUntilBody(in, sealer), StandardCharsets.UTF_8);
        String[] statusLine = text.split("\r\n")[0].split(" ");
        Map<String, String> headers = headers(text);
        String length = headers.get("content-length");
        byte[] body = readBody(in, sealer, length == null ? 0 : Integer.parseInt(length));
        return new Reply(Integer.parseInt(statusLine[1]), headers, body);
    }

    private static Map<String, String> headers(String head) {
        Map<String, String> headers = new HashMap<>();
        String[] lines = head.split("\r\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
        }
        return headers;
    }

    // Plaintext already opened but not yet consumed, per stream.
    private static final Map<InputStream, ByteArrayOutputStream> LEFT = new java.util.concurrent.ConcurrentHashMap<>();

    private static byte[] readUntilBody(InputStream in, Sealer sealer) throws IOException {
        ByteArrayOutputStream left = LEFT.computeIfAbsent(in, k -> new ByteArrayOutputStream());
        while (true) {
            byte[] have = left.toByteArray();
            for (int i = 0; i + 3 < have.length; i++) {
                if (have[i] == '\r' && have[i + 1] == '\n' && have[i + 2] == '\r' && have[i + 3] == '\n') {
                    left.reset();
                    left.write(have, i + 4, have.length - i - 4);
                    return Arrays.copyOf(have, i + 4);
                }
            }
            fill(in, sealer, left);
        }
    }

    private static byte[] readBody(InputStream in, Sealer sealer, int length) throws IOException {
        ByteArrayOutputStream left = LEFT.computeIfAbsent(in, k -> new ByteArrayOutputStream());
        while (left.size() < length) {
            fill(in, sealer, left);
        }
        byte[] have = left.toByteArray();
        left.reset();
        left.write(have, length, have.length - length);
        return Arrays.copyOf(have, length);
    }

    private static void fill(InputStream in, Sealer sealer, ByteArrayOutputStream left) throws IOException {
        byte[] buffer = new byte[8192];
        int read = in.read(buffer);
        if (read < 0) {
            throw new IOException("connection closed");
        }
        left.writeBytes(sealer != null ? sealer.open(buffer, read) : Arrays.copyOf(buffer, read));
    }

    /** 2-byte length, sealed frame, tag; nonce from a counter per direction. */
    static final class Sealer {
        final byte[] key;
        long counter;
        byte[] pending = new byte[0];

        Sealer(byte[] key) {
            this.key = key;
        }

        synchronized byte[] seal(byte[] plain) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < plain.length; offset += 1024) {
                int length = Math.min(1024, plain.length - offset);
                byte[] aad = {(byte) length, (byte) (length >>> 8)};
                out.writeBytes(aad);
                out.writeBytes(chacha(true, key, counterNonce(counter++), Arrays.copyOfRange(plain, offset, offset + length), aad));
            }
            return out.toByteArray();
        }

        synchronized byte[] open(byte[] data, int length) throws IOException {
            byte[] buffer = concat(pending, Arrays.copyOf(data, length));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            while (buffer.length - offset >= 2) {
                int frame = (buffer[offset] & 0xff) | (buffer[offset + 1] & 0xff) << 8;
                if (buffer.length - offset < 2 + frame + 16) {
                    break;
                }
                out.writeBytes(chacha(false, key, counterNonce(counter++), Arrays.copyOfRange(buffer, offset + 2, offset + 2 + frame + 16),
                        Arrays.copyOfRange(buffer, offset, offset + 2)));
                offset += 2 + frame + 16;
            }
            pending = Arrays.copyOfRange(buffer, offset, buffer.length);
            return out.toByteArray();
        }
    }

    // ---- crypto and TLV helpers (Bouncy Castle) ----

    public static byte[] counterNonce(long counter) {
        byte[] nonce = new byte[12];
        for (int i = 0; i < 8; i++) {
            nonce[4 + i] = (byte) (counter >>> (8 * i));
        }
        return nonce;
    }

    public static byte[] nonce(String name) {
        byte[] nonce = new byte[12];
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, nonce, 4, Math.min(8, text.length));
        return nonce;
    }

    public static byte[] chacha(boolean encrypt, byte[] key, byte[] nonce, byte[] input, byte[] aad) throws IOException {
        ChaCha20Poly1305 cipher = new ChaCha20Poly1305();
        cipher.init(encrypt, new AEADParameters(new KeyParameter(key), 128, nonce, aad));
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int written = cipher.processBytes(input, 0, input.length, output, 0);
        try {
            written += cipher.doFinal(output, written);
        } catch (InvalidCipherTextException e) {
            throw new IOException("ChaCha20-Poly1305 failed", e);
        }
        return Arrays.copyOf(output, written);
    }

    public static byte[] hkdf(byte[] secret, String salt, String info) {
        HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA512Digest());
        generator.init(new HKDFParameters(secret, salt.getBytes(StandardCharsets.US_ASCII), info.getBytes(StandardCharsets.US_ASCII)));
        byte[] key = new byte[32];
        generator.generateBytes(key, 0, 32);
        return key;
    }

    public static byte[] sha512(byte[]... parts) {
        SHA512Digest digest = new SHA512Digest();
        for (byte[] part : parts) {
            digest.update(part, 0, part.length);
        }
        byte[] hash = new byte[64];
        digest.doFinal(hash, 0);
        return hash;
    }

    public static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    public static byte[] sign(Ed25519PrivateKeyParameters key, byte[] message) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, key);
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }

    public static boolean verify(byte[] publicKey, byte[] message, byte[] signature) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
        signer.update(message, 0, message.length);
        return signer.verifySignature(signature);
    }

    /** TLV8 records from (type, value) pairs; values over 255 bytes are split into fragments. */
    public static byte[] tlv(Object... typeAndValue) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < typeAndValue.length; i += 2) {
            int type = (Integer) typeAndValue[i];
            byte[] value = (byte[]) typeAndValue[i + 1];
            int offset = 0;
            do {
                int length = Math.min(255, value.length - offset);
                out.write(type);
                out.write(length);
                out.write(value, offset, length);
                offset += length;
            } while (offset < value.length);
        }
        return out.toByteArray();
    }

    public static Map<Integer, byte[]> parseTlv(byte[] data) {
        Map<Integer, byte[]> map = new HashMap<>();
        int offset = 0;
        int last = -1;
        while (offset + 2 <= data.length) {
            int type = data[offset] & 0xff;
            int length = data[offset + 1] & 0xff;
            byte[] value = Arrays.copyOfRange(data, offset + 2, offset + 2 + length);
            map.put(type, type == last && map.containsKey(type) ? concat(map.get(type), value) : value);
            last = type;
            offset += 2 + length;
        }
        return map;
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }
}
