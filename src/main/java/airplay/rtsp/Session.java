/*
 * One AirPlay control connection from an iPhone, served on its own "airplay-control" thread by
 * run. Requests are framed by RtspCodec. GET /info answers with MiscUtils.buildVehicleConfig.
 * POST /pair-setup runs SRP-6a (SrpGroup, SHA-512) over TLV8 records and stores the iPhone's
 * long-term Ed25519 key in the pairing key store; POST /pair-verify runs X25519 + Ed25519 with
 * HKDF-SHA512 keys, after which every byte of the connection is ChaCha20-Poly1305 framed
 * (FrameCipher). POST /auth-setup answers the MFi challenge with the coprocessor's signature and
 * certificate. SETUP without streams describes the iPhone and opens the event channel; SETUP
 * with streams, FLUSH, GET/SET_PARAMETER and TEARDOWN of streams go to the SessionHandler; POST
 * /command brings the iPhone's events to the listener. send puts a command on the event channel.
 */
package airplay.rtsp;

import android.util.Log;

import app.register.DeviceChannel;
import app.storage.PairingKeyStore;
import app.util.MiscUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Only the control thread runs run and handle, and only that thread touches the pair-setup and
 * pair-verify fields. A second thread serves the event channel. The public methods can be reached
 * from other threads, so the fields those paths read across threads (closed, eventSocket,
 * sharedSecret, client, touchScale) are volatile or atomic.
 */
public final class Session implements Runnable {
    // TLV8 types of the pairing records.
    public static final int TLV_IDENTIFIER = 1;
    public static final int TLV_SALT = 2;
    public static final int TLV_PUBLIC_KEY = 3;
    public static final int TLV_PROOF = 4;
    public static final int TLV_ENCRYPTED_DATA = 5;
    public static final int TLV_STATE = 6;
    public static final int TLV_ERROR = 7;
    public static final int TLV_SIGNATURE = 10;
    /**
     * Every failed pairing step in this class answers with this one error value, placed next to
     * the state number that the step would have replied with.
     */
    public static final int ERROR_AUTHENTICATION = 2;
    /** SRP user name and setup code of AirPlay pair-setup. */
    public static final String SRP_USER = "Pair-Setup";
    /**
     * The setup code is fixed, so every pair-setup derives its SRP verifier from the same
     * password. Only the random 16-byte salt chosen in state 1 differs between attempts.
     */
    public static final String SETUP_CODE = "3939";

    /** Who is on the other end: the socket address, and the pairing id once pair-verify succeeded. */
    public static final class Peer {
        public final String address;
        /**
         * The control thread writes this at the end of a successful pair-verify. log reads it
         * through toString, and log is also called from the event thread, so the field is
         * volatile.
         */
        public volatile String identifier;

        Peer(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            // Before pair-verify, this prints just the socket address. Afterwards it prints the
            // address, a slash, and the pairing id that the iPhone proved.
            return identifier == null ? address : address + "/" + identifier;
        }
    }

    /** Callers hold this while they call send, so commands go out one at a time. */
    public final Object lock = new Object();
    public final Socket socket;
    public final AirPlayConfig config;
    public final AirPlayIdentity identity;
    public final PairingKeyStore pairings;
    /**
     * This may be null. In that case POST /auth-setup answers 404 instead of calling sign or
     * readCertificate.
     */
    public final DeviceChannel mfi;
    public final SessionListener listener;
    /**
     * media is called without a null check for stream SETUP, FLUSH, GET/SET_PARAMETER, stream
     * TEARDOWN, the /info extras, session opening and final teardown.
     */
    public final SessionHandler media;
    public final Peer peer;
    /** The iPhone's description from the session SETUP; every field is null until then. */
    public volatile AirPlayDeviceInfo client = new AirPlayDeviceInfo(null, null, null, null);
    /**
     * This starts at the main display's own size. A SETUP of a SCREEN stream replaces it with the
     * size of that stream.
     */
    public volatile TouchScale touchScale;
    public final AtomicBoolean touchReportLogged = new AtomicBoolean(false);
    public final AtomicBoolean touchDropLogged = new AtomicBoolean(false);
    /**
     * The first compareAndSet in end flips this flag, which makes teardown run once. Both read
     * loops also test the flag, so they stop and stay quiet once the session is ending.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    // Pair-setup state.
    private byte[] srpSalt;
    private BigInteger srpVerifier;
    private BigInteger srpPrivate;
    private BigInteger srpPublic;
    /**
     * This is non-null only between a successful state 3 (M3) and the end of state 5 (M5). State 5
     * refuses to run without it.
     */
    private byte[] srpSessionKey;
    // Pair-verify state.
    private X25519KeyPair verifyKeys;
    private byte[] verifyPeerKey;
    private byte[] verifySharedSecret;
    /**
     * pair-verify state 3 sets this only when the controller's signature checks out. Together with
     * sharedSecret, it is the signal run uses to switch the connection to framed encryption.
     */
    private byte[] verifySessionKey;
    /** X25519 secret of the verified connection; the stream keys are derived from it. */
    public volatile byte[] sharedSecret;
    private FrameCipher readCipher;
    /**
     * Both ciphers stay null until after the pair-verify M4 answer is written. handle tests
     * readCipher being null to refuse every request past the pairing endpoints.
     */
    private FrameCipher writeCipher;
    private OutputStream out;
    /**
     * This makes sure media.onSessionOpened and listener.onOpened fire on the first session SETUP
     * only, even if the iPhone sends that SETUP again.
     */
    private boolean opened;

    // Event channel: the iPhone connects to eventServer and receives commands on it.
    private volatile ServerSocket eventServer;
    public volatile Socket eventSocket;
    /**
     * send also uses this cipher as a lock, so that sealing and writing an event frame happen as
     * one step.
     */
    public FrameCipher eventWriteCipher;
    private FrameCipher eventReadCipher;
    /**
     * This is the CSeq counter for commands sent on the event channel. It is incremented under
     * this object's monitor, so the first command carries CSeq 1.
     */
    private int eventSequence;

    /**
     * The constructor only reads the remote address and the display size. No socket I/O happens
     * until run is called.
     */
    public Session(Socket socket, AirPlayConfig config, AirPlayIdentity identity, PairingKeyStore pairings,
            DeviceChannel mfi, SessionListener listener, SessionHandler media) {
        this.socket = socket;
        this.config = config;
        this.identity = identity;
        this.pairings = pairings;
        this.mfi = mfi;
        this.listener = listener;
        this.media = media;
        this.peer = new Peer(String.valueOf(socket.getRemoteSocketAddress()));
        this.touchScale = TouchScale.of(config.main, config.main.widthPixels, config.main.heightPixels);
    }

    @Override
    public void run() {
        try {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            log("AirPlay control connection opened");
            byte[] buffer = new byte[16384];
            // pending holds the decrypted bytes of an RTSP message that has not fully arrived yet.
            // It is prepended to the next read.
            byte[] pending = new byte[0];
            while (!closed.get()) {
                int read = in.read(buffer);
                if (read < 0) {
                    break;
                }
                byte[] plain;
                FrameCipher cipher = readCipher;
                // Before verification, the bytes read are copied as they are. After
                // startEncryption, each read goes through readCipher.open before it is parsed.
                plain = cipher != null ? cipher.open(buffer, read) : Arrays.copyOf(buffer, read);
                // For example, 10 leftover bytes plus 200 new plaintext bytes make a 210-byte
                // buffer. parseMessages cuts whole requests out of it and returns the tail as the
                // next pending.
                byte[] joined = new byte[pending.length + plain.length];
                System.arraycopy(pending, 0, joined, 0, pending.length);
                System.arraycopy(plain, 0, joined, pending.length, plain.length);
                ParsedMessages parsed = RtspCodec.parseMessages(joined);
                pending = parsed.remainder;
                for (HttpRequest request : parsed.messages) {
                    HttpResponse response;
                    try {
                        response = handle(request);
                    } catch (IOException | RuntimeException e) {
                        log("AirPlay " + request.method + " " + request.path + " failed: " + e);
                        // A handler that throws gets a 500 answer, and the connection stays open
                        // for the next request.
                        response = HttpResponse.empty(500);
                    }
                    writeRaw(RtspCodec.encodeResponse(request, response));
                    // Pair-verify's last answer still goes out in the clear; everything after it is framed.
                    if (verifySessionKey != null && readCipher == null && sharedSecret != null) {
                        startEncryption();
                    }
                    // Ending here, after the answer was written, means the 200 reaches the iPhone
                    // before the socket closes. hasStreams decodes the body a second time for this
                    // check.
                    if (request.method.equals("TEARDOWN") && !hasStreams(request)) {
                        end(true);
                    }
                }
            }
        } catch (IOException e) {
            // End of stream and socket errors count as a normal hang-up and are only logged. Other
            // IOExceptions are reported through onError. Nothing is reported once the session was
            // already closed.
            if (!closed.get() && !(e instanceof EOFException) && !(e instanceof SocketException)) {
                listener.onError("AirPlay session " + peer + " failed: " + e.getMessage());
            } else if (!closed.get()) {
                log("AirPlay control connection ended: " + e.getMessage());
            }
        } finally {
            // Any exit from the loop counts as lost. If close() already ran, end returns at once
            // and onClosed is not sent.
            end(true);
        }
    }

    /**
     * Requests are checked in order. The pairing and auth endpoints and /feedback answer without
     * encryption; everything after the readCipher test needs a verified connection.
     */
    private HttpResponse handle(HttpRequest request) throws IOException {
        String method = request.method;
        String path = request.path;
        if (method.equals("OPTIONS")) {
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Public", "SETUP, RECORD, FLUSH, TEARDOWN, OPTIONS, GET_PARAMETER, SET_PARAMETER, POST, GET");
            return new HttpResponse(200, headers, new byte[0]);
        }
        // This uses startsWith, so a path with a query, such as /info?x, is matched as well.
        if (method.equals("GET") && path.startsWith("/info")) {
            return HttpResponse.of(200, BinaryPlist.CONTENT_TYPE, BinaryPlist.encode(info()));
        }
        if (method.equals("POST") && path.equals("/pair-setup")) {
            return HttpResponse.of(200, "application/octet-stream", pairSetup(request.body));
        }
        if (method.equals("POST") && path.equals("/pair-verify")) {
            return HttpResponse.of(200, "application/octet-stream", pairVerify(request.body));
        }
        if (method.equals("POST") && path.equals("/auth-setup")) {
            if (mfi == null) {
                return HttpResponse.empty(404);
            }
            return HttpResponse.of(200, "application/octet-stream", authSetup(request.body));
        }
        if (method.equals("POST") && path.equals("/feedback")) {
            return HttpResponse.empty(200);
        }
        // Everything below needs a verified, encrypted connection.
        if (readCipher == null) {
            // Until pair-verify has switched the connection to framed encryption, any other method
            // or path gets this status with no body.
            return HttpResponse.empty(470);
        }
        // A body that is not a valid binary plist throws here. run turns that into a 500 answer.
        LinkedHashMap<String, Object> body = bodyMap(request);
        switch (method) {
            case "SETUP":
                return HttpResponse.of(200, BinaryPlist.CONTENT_TYPE, BinaryPlist.encode(setup(body)));
            case "RECORD":
                listener.onReady(this);
                return HttpResponse.empty(200);
            case "FLUSH": {
                // A missing or non-numeric "type" becomes 0. A null status from media is answered
                // as 200.
                Integer status = media.flushStream(this, intValue(body.get("type"), 0), body);
                return HttpResponse.empty(status != null ? status : 200);
            }
            case "GET_PARAMETER":
            case "SET_PARAMETER": {
                // GET_PARAMETER and SET_PARAMETER go through the same media call. A null result
                // becomes 404; any other result goes back as a binary plist.
                Map result = media.streamParameters(this, intValue(body.get("type"), 0), body);
                return result == null ? HttpResponse.empty(404)
                        : HttpResponse.of(200, BinaryPlist.CONTENT_TYPE, BinaryPlist.encode(result));
            }
            case "TEARDOWN": {
                Object streams = body.get("streams");
                if (streams instanceof List) {
                    for (Object stream : (List<?>) streams) {
                        if (stream instanceof Map) {
                            // Entries that are not dictionaries are skipped. A dictionary without
                            // a numeric "type" tears down type 0.
                            media.teardownStream(this, intValue(((Map<?, ?>) stream).get("type"), 0));
                        }
                    }
                }
                // A TEARDOWN without streams ends the session once answered; close tears the media down.
                return HttpResponse.empty(200);
            }
            case "POST":
                if (path.equals("/command")) {
                    Object type = body.get("type");
                    Object params = body.get("params");
                    // A missing type reaches the listener as the string "null". Params that are
                    // not a dictionary are replaced by an empty map, so the listener never gets
                    // null.
                    listener.onEvent(this, String.valueOf(type), params instanceof Map ? (Map) params : new LinkedHashMap<>());
                    return HttpResponse.empty(200);
                }
                // Once the connection is verified, any POST path other than /command is answered
                // 404.
                return HttpResponse.empty(404);
            default:
                return HttpResponse.empty(404);
        }
    }

    /** The receiver description: the vehicle configuration plus what the media side adds. */
    public LinkedHashMap<String, Object> info() {
        // This works on a copy of the vehicle config map. putAll lets the media extras overwrite
        // any key that has the same name.
        LinkedHashMap<String, Object> info = new LinkedHashMap<>(MiscUtils.buildVehicleConfig(config));
        Map extra = media.getInfo(this);
        if (extra != null) {
            info.putAll(extra);
        }
        return info;
    }

    /**
     * A SETUP body with a "streams" list configures media streams. Any other SETUP body is the
     * session SETUP, which records the iPhone and opens the event channel.
     */
    private LinkedHashMap<String, Object> setup(LinkedHashMap<String, Object> body) throws IOException {
        LinkedHashMap<String, Object> reply = new LinkedHashMap<>();
        Object streams = body.get("streams");
        if (streams instanceof List) {
            List<Object> replies = new ArrayList<>();
            for (Object stream : (List<?>) streams) {
                if (!(stream instanceof Map)) {
                    continue;
                }
                // Keys are converted to strings so that media.handleSetup always gets a
                // String-keyed map, whatever key types the plist decoder produced.
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) stream).entrySet()) {
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                int type = intValue(params.get("type"), 0);
                if (type == StreamRegistry.SCREEN) {
                    // The picture DashRelay shows has the stream's size; touches come back in it.
                    int width = intValue(params.get("widthPixels"), config.main.widthPixels);
                    int height = intValue(params.get("heightPixels"), config.main.heightPixels);
                    touchScale = TouchScale.of(config.main, width, height);
                }
                Map answer = media.handleSetup(this, params);
                log("AirPlay stream SETUP type=" + type + " answer=" + (answer != null ? answer.keySet() : null));
                // A null answer becomes an empty dictionary, so the reply list has one entry per
                // dictionary stream, in request order. Non-dictionary entries get no reply.
                replies.add(answer != null ? answer : new LinkedHashMap<>());
            }
            reply.put("streams", replies);
            return reply;
        }
        // Session SETUP: who the iPhone is, and where it picks up commands.
        AirPlayDeviceInfo info = new AirPlayDeviceInfo(stringValue(body.get("name")),
                stringValue(body.get("deviceID")), stringValue(body.get("macAddress")), stringValue(body.get("model")));
        // client is set before onRequest, so the listener already sees the new description through
        // this session.
        client = info;
        listener.onRequest(this, info);
        // Only the first session SETUP creates the server. Later ones get the same port back.
        openEventChannel();
        reply.put("eventPort", eventServer.getLocalPort());
        reply.put("timingPort", 0);
        if (!opened) {
            opened = true;
            media.onSessionOpened(this);
            listener.onOpened(this);
        }
        return reply;
    }

    // ---- pair-setup: SRP-6a over the 3072-bit group with SHA-512 ----

    private byte[] pairSetup(byte[] body) throws IOException {
        // A body without a state record parses as state 0 and falls through to the default branch,
        // which answers state 1 with an authentication error.
        Map<Integer, byte[]> tlv = MiscUtils.parseTlvMap(body);
        int state = tlvState(tlv);
        switch (state) {
            case 1: {
                srpSalt = new byte[16];
                SrpGroup.random.nextBytes(srpSalt);
                // Following SRP-6a, x = H(salt | H(user, SrpGroup.colon, setup code)) and the
                // verifier is v = g^x mod N, with SHA-512 as H.
                byte[] inner = AirPlayCrypto.sha512(SRP_USER.getBytes(StandardCharsets.UTF_8), SrpGroup.colon,
                        SETUP_CODE.getBytes(StandardCharsets.UTF_8));
                BigInteger x = new BigInteger(1, AirPlayCrypto.sha512(srpSalt, inner));
                srpVerifier = SrpGroup.generator.modPow(x, SrpGroup.modulus);
                byte[] secret = new byte[32];
                SrpGroup.random.nextBytes(secret);
                // The private value b comes from 32 random bytes. The public value is B = k*v +
                // g^b mod N, sent as unsigned bytes together with the salt.
                srpPrivate = new BigInteger(1, secret);
                srpPublic = SrpGroup.multiplier.multiply(srpVerifier)
                        .add(SrpGroup.generator.modPow(srpPrivate, SrpGroup.modulus)).mod(SrpGroup.modulus);
                // This clears the key from any earlier attempt, so a restarted pairing has to pass
                // M3 again before M5 is accepted.
                srpSessionKey = null;
                return tlvReply(2, new Tlv8Item(TLV_SALT, srpSalt),
                        new Tlv8Item(TLV_PUBLIC_KEY, SrpGroup.toUnsignedBytes(srpPublic)));
            }
            case 3: {
                // srpPublic is null until state 1 has run, so an M3 without an M1 is refused.
                if (srpPublic == null || tlv.get(TLV_PUBLIC_KEY) == null || tlv.get(TLV_PROOF) == null) {
                    return tlvError(4, ERROR_AUTHENTICATION);
                }
                SrpResult result = verifySrp(new BigInteger(1, tlv.get(TLV_PUBLIC_KEY)), tlv.get(TLV_PROOF));
                if (!result.ok) {
                    log("AirPlay pair-setup: wrong SRP proof");
                    return tlvError(4, ERROR_AUTHENTICATION);
                }
                srpSessionKey = result.sessionKey;
                return tlvReply(4, new Tlv8Item(TLV_PROOF, result.serverProof));
            }
            case 5: {
                if (srpSessionKey == null || tlv.get(TLV_ENCRYPTED_DATA) == null) {
                    return tlvError(6, ERROR_AUTHENTICATION);
                }
                // One HKDF-SHA512 key seals both M5 and M6. Only the named nonces, PS-Msg05 and
                // PS-Msg06, differ between the two directions.
                byte[] key = AirPlayCrypto.deriveKeyHkdf(srpSessionKey, ascii("Pair-Setup-Encrypt-Salt"), ascii("Pair-Setup-Encrypt-Info"));
                byte[] plain;
                try {
                    plain = AirPlayCrypto.chachaDecrypt(key, AirPlayCrypto.nonceFromName("PS-Msg05"), tlv.get(TLV_ENCRYPTED_DATA), null);
                } catch (InvalidCipherTextException e) {
                    return tlvError(6, ERROR_AUTHENTICATION);
                }
                Map<Integer, byte[]> sub = MiscUtils.parseTlvMap(plain);
                byte[] id = sub.get(TLV_IDENTIFIER);
                byte[] longTermKey = sub.get(TLV_PUBLIC_KEY);
                byte[] signature = sub.get(TLV_SIGNATURE);
                if (id == null || longTermKey == null || signature == null) {
                    return tlvError(6, ERROR_AUTHENTICATION);
                }
                byte[] controllerX = AirPlayCrypto.deriveKeyHkdf(srpSessionKey, ascii("Pair-Setup-Controller-Sign-Salt"), ascii("Pair-Setup-Controller-Sign-Info"));
                // The signature covers controllerX | id | key and is checked with the key it
                // arrived with. This shows the sender holds that key's private half before the key
                // is stored.
                if (!AirPlayCrypto.ed25519Verify(longTermKey, concat(controllerX, id, longTermKey), signature)) {
                    log("AirPlay pair-setup: controller signature rejected");
                    return tlvError(6, ERROR_AUTHENTICATION);
                }
                String pairingId = new String(id, StandardCharsets.UTF_8);
                // Stored under the pairing id, this is the key pair-verify state 3 later looks up
                // to check the iPhone's signature.
                pairings.put(pairingId, longTermKey);
                byte[] accessoryId = identity.pairingId.getBytes(StandardCharsets.UTF_8);
                byte[] accessoryX = AirPlayCrypto.deriveKeyHkdf(srpSessionKey, ascii("Pair-Setup-Accessory-Sign-Salt"), ascii("Pair-Setup-Accessory-Sign-Info"));
                // The accessory signs accessoryX | its pairing id | its Ed25519 public key with
                // its long-term private key.
                byte[] accessorySignature = AirPlayCrypto.ed25519Sign(identity.privateKey, concat(accessoryX, accessoryId, identity.publicKey));
                byte[] subReply = MiscUtils.encodeTlvList(Arrays.asList(new Tlv8Item(TLV_IDENTIFIER, accessoryId),
                        new Tlv8Item(TLV_PUBLIC_KEY, identity.publicKey), new Tlv8Item(TLV_SIGNATURE, accessorySignature)));
                byte[] sealed;
                try {
                    sealed = AirPlayCrypto.chachaEncrypt(key, AirPlayCrypto.nonceFromName("PS-Msg06"), subReply, null);
                } catch (InvalidCipherTextException e) {
                    throw new IOException("pair-setup seal failed", e);
                }
                // Clearing the SRP key means a repeated M5 is refused until a new M3 succeeds.
                srpSessionKey = null;
                log("AirPlay pair-setup completed with " + pairingId);
                return tlvReply(6, new Tlv8Item(TLV_ENCRYPTED_DATA, sealed));
            }
            default:
                // An unknown state N is answered with state N+1 and an error. For example, state 7
                // gets an error at state 8.
                return tlvError(state + 1, ERROR_AUTHENTICATION);
        }
    }

    /**
     * Checks the client's proof M1 = H(H(N) xor H(g) | H(I) | s | A | B | K) with K = H(S) and
     * S = (A * v^u)^b, u = H(PAD(A) | PAD(B)); a match gives K and M2 = H(A | M1 | K).
     */
    public SrpResult verifySrp(BigInteger clientPublic, byte[] clientProof) {
        // A client value A that is zero modulo N is refused at once. Otherwise S would not depend
        // on the client's secret.
        if (clientPublic.mod(SrpGroup.modulus).signum() == 0) {
            return new SrpResult();
        }
        byte[] a = SrpGroup.toUnsignedBytes(clientPublic);
        byte[] b = SrpGroup.toUnsignedBytes(srpPublic);
        // u hashes A and B, each left-padded to 384 bytes, the byte length of the 3072-bit
        // modulus.
        BigInteger u = new BigInteger(1, AirPlayCrypto.sha512(SrpGroup.toPadded384Bytes(clientPublic), SrpGroup.toPadded384Bytes(srpPublic)));
        BigInteger s = clientPublic.multiply(srpVerifier.modPow(u, SrpGroup.modulus)).modPow(srpPrivate, SrpGroup.modulus);
        byte[] key = AirPlayCrypto.sha512(SrpGroup.toUnsignedBytes(s));
        byte[] hashN = AirPlayCrypto.sha512(SrpGroup.toUnsignedBytes(SrpGroup.modulus));
        byte[] hashG = AirPlayCrypto.sha512(SrpGroup.toUnsignedBytes(SrpGroup.generator));
        // hashN is a fresh array returned by sha512, so XOR-ing H(g) into it in place changes no
        // shared value.
        for (int i = 0; i < hashN.length; i++) {
            hashN[i] ^= hashG[i];
        }
        byte[] expected = AirPlayCrypto.sha512(hashN, AirPlayCrypto.sha512(SRP_USER.getBytes(StandardCharsets.UTF_8)), srpSalt, a, b, key);
        // The proof is compared with MessageDigest.isEqual. A mismatch returns an SrpResult whose
        // ok is not set, and pairSetup turns that into an authentication error.
        if (!java.security.MessageDigest.isEqual(expected, clientProof)) {
            return new SrpResult();
        }
        // The server proof is M2 = H(A | M1 | K), computed over the client's proof exactly as it
        // was received.
        return new SrpResult(key, true, AirPlayCrypto.sha512(a, clientProof, key));
    }

    // ---- MFi authentication: the coprocessor signs the key exchange ----

    /**
     * Body: 1 byte of type and the iPhone's X25519 key. Answer: our X25519 key, then the
     * coprocessor's signature over SHA-1(our key | their key) sealed with AES-128-CTR (key and iv
     * from SHA-1 of "AES-KEY" / "AES-IV" and the shared secret), then the accessory certificate,
     * each of the last two after a 4-byte big-endian length.
     */
    private byte[] authSetup(byte[] body) throws IOException {
        // The body must be exactly one type byte plus a 32-byte X25519 key. Any other length
        // throws, and run answers 500.
        if (body.length != 33) {
            throw new IOException("auth-setup body of " + body.length + " bytes");
        }
        byte[] theirs = Arrays.copyOfRange(body, 1, 33);
        X25519KeyPair keys = AirPlayCrypto.generateX25519KeyPair();
        byte[] shared = AirPlayCrypto.x25519SharedSecret(keys.privateKey, theirs);
        // The coprocessor signs the SHA-1 of our fresh public key followed by the iPhone's key, in
        // that order.
        byte[] signature = mfi.sign(sha1(keys.publicKey, theirs));
        byte[] certificate = mfi.readCertificate();
        // SHA-1 gives 20 bytes; the first 16 become the AES-128 key, and the IV is cut the same
        // way.
        byte[] key = Arrays.copyOf(sha1(ascii("AES-KEY"), shared), 16);
        byte[] iv = Arrays.copyOf(sha1(ascii("AES-IV"), shared), 16);
        // BouncyCastle's SICBlockCipher is CTR mode. Its output has the length of its input, so
        // sealed is as long as the signature.
        org.bouncycastle.crypto.modes.SICBlockCipher ctr = new org.bouncycastle.crypto.modes.SICBlockCipher(new org.bouncycastle.crypto.engines.AESEngine());
        ctr.init(true, new org.bouncycastle.crypto.params.ParametersWithIV(new org.bouncycastle.crypto.params.KeyParameter(key), iv));
        byte[] sealed = new byte[signature.length];
        ctr.processBytes(signature, 0, signature.length, sealed, 0);
        log("AirPlay MFi authentication answered (" + certificate.length + "-byte certificate)");
        // For example, a 64-byte signature and a 900-byte certificate give 32 + 4 + 64 + 4 + 900 =
        // 1004 bytes.
        return concat(keys.publicKey, bigEndian(sealed.length), sealed, bigEndian(certificate.length), certificate);
    }

    /**
     * This hashes the parts in order, as if they were one concatenated array, into a 20-byte SHA-1
     * digest.
     */
    private static byte[] sha1(byte[]... parts) {
        org.bouncycastle.crypto.digests.SHA1Digest digest = new org.bouncycastle.crypto.digests.SHA1Digest();
        for (byte[] part : parts) {
            digest.update(part, 0, part.length);
        }
        byte[] hash = new byte[20];
        digest.doFinal(hash, 0);
        return hash;
    }

    private static byte[] bigEndian(int value) {
        // This writes the four bytes most significant first. For example, 1000 becomes 00 00 03
        // E8.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    // ---- pair-verify: X25519 agreement, Ed25519 signatures, HKDF-SHA512, ChaCha20-Poly1305 ----

    private byte[] pairVerify(byte[] body) throws IOException {
        Map<Integer, byte[]> tlv = MiscUtils.parseTlvMap(body);
        int state = tlvState(tlv);
        switch (state) {
            case 1: {
                byte[] peerKey = tlv.get(TLV_PUBLIC_KEY);
                // The iPhone's ephemeral key must be exactly 32 bytes. Anything else is refused
                // with state 2.
                if (peerKey == null || peerKey.length != 32) {
                    return tlvError(2, ERROR_AUTHENTICATION);
                }
                // Each M1 makes a fresh key pair and clears verifySessionKey, so run cannot start
                // encryption from an earlier, unfinished attempt.
                verifyKeys = AirPlayCrypto.generateX25519KeyPair();
                verifyPeerKey = peerKey;
                verifySharedSecret = AirPlayCrypto.x25519SharedSecret(verifyKeys.privateKey, peerKey);
                verifySessionKey = null;
                byte[] accessoryId = identity.pairingId.getBytes(StandardCharsets.UTF_8);
                // The accessory signs our ephemeral key | its pairing id | the iPhone's ephemeral
                // key.
                byte[] signature = AirPlayCrypto.ed25519Sign(identity.privateKey, concat(verifyKeys.publicKey, accessoryId, peerKey));
                byte[] sub = MiscUtils.encodeTlvList(Arrays.asList(new Tlv8Item(TLV_IDENTIFIER, accessoryId), new Tlv8Item(TLV_SIGNATURE, signature)));
                // The same HKDF key seals M2 and opens M3; the named nonces keep the two
                // directions apart.
                byte[] key = AirPlayCrypto.deriveKeyHkdf(verifySharedSecret, ascii("Pair-Verify-Encrypt-Salt"), ascii("Pair-Verify-Encrypt-Info"));
                byte[] sealed;
                try {
                    sealed = AirPlayCrypto.chachaEncrypt(key, AirPlayCrypto.nonceFromName("PV-Msg02"), sub, null);
                } catch (InvalidCipherTextException e) {
                    throw new IOException("pair-verify seal failed", e);
                }
                return tlvReply(2, new Tlv8Item(TLV_PUBLIC_KEY, verifyKeys.publicKey), new Tlv8Item(TLV_ENCRYPTED_DATA, sealed));
            }
            case 3: {
                // verifySharedSecret exists only after a state 1, so an M3 without an M1 is
                // refused.
                if (verifySharedSecret == null || tlv.get(TLV_ENCRYPTED_DATA) == null) {
                    return tlvError(4, ERROR_AUTHENTICATION);
                }
                byte[] key = AirPlayCrypto.deriveKeyHkdf(verifySharedSecret, ascii("Pair-Verify-Encrypt-Salt"), ascii("Pair-Verify-Encrypt-Info"));
                Map<Integer, byte[]> sub;
                try {
                    sub = MiscUtils.parseTlvMap(AirPlayCrypto.chachaDecrypt(key, AirPlayCrypto.nonceFromName("PV-Msg03"), tlv.get(TLV_ENCRYPTED_DATA), null));
                } catch (InvalidCipherTextException e) {
                    return tlvError(4, ERROR_AUTHENTICATION);
                }
                byte[] id = sub.get(TLV_IDENTIFIER);
                byte[] signature = sub.get(TLV_SIGNATURE);
                String pairingId = id != null ? new String(id, StandardCharsets.UTF_8) : null;
                byte[] longTermKey = pairingId != null ? pairings.get(pairingId) : null;
                // The controller's signature must cover its own key | its id | our key, the
                // reverse of the order in M2. It is checked against the long-term key stored at
                // pair-setup.
                if (longTermKey == null || signature == null
                        || !AirPlayCrypto.ed25519Verify(longTermKey, concat(verifyPeerKey, id, verifyKeys.publicKey), signature)) {
                    log("AirPlay pair-verify rejected controller " + pairingId);
                    // Dropping the secret forces a new M1 before another M3 can be tried.
                    verifySharedSecret = null;
                    return tlvError(4, ERROR_AUTHENTICATION);
                }
                peer.identifier = pairingId;
                verifySessionKey = key;
                // Setting both fields together is what makes run switch to framed encryption right
                // after this state 4 reply is written.
                sharedSecret = verifySharedSecret;
                log("AirPlay pair-verify completed with " + pairingId);
                return tlvReply(4);
            }
            default:
                return tlvError(state + 1, ERROR_AUTHENTICATION);
        }
    }

    private void startEncryption() {
        // The read cipher takes the key labelled Write and the write cipher the key labelled Read.
        // Swapping them would give each direction a key the iPhone does not use for it.
        readCipher = new FrameCipher(streamKey("Control-Salt", "Control-Write-Encryption-Key"));
        writeCipher = new FrameCipher(streamKey("Control-Salt", "Control-Read-Encryption-Key"));
    }

    /** A 32-byte key for this connection's streams, from the pair-verify secret. */
    public byte[] streamKey(String salt, String info) {
        // The volatile field is read once, so the null check and the key derivation use the same
        // value.
        byte[] secret = sharedSecret;
        if (secret == null) {
            throw new IllegalStateException("AirPlay session is not verified");
        }
        return AirPlayCrypto.deriveKeyHkdf(secret, ascii(salt), ascii(info));
    }

    // ---- event channel ----

    private void openEventChannel() throws IOException {
        if (eventServer != null) {
            return;
        }
        InetAddress local = socket.getLocalAddress();
        // Port 0 lets the system choose a free port. The backlog is 1, and the socket is bound to
        // the local address the control connection arrived on.
        ServerSocket server = new ServerSocket(0, 1, local);
        eventServer = server;
        // The event ciphers are built before the thread starts, so serveEvents sees them without
        // further locking. They use the same crossed read/write labels as the control keys.
        eventWriteCipher = new FrameCipher(streamKey("Events-Salt", "Events-Read-Encryption-Key"));
        eventReadCipher = new FrameCipher(streamKey("Events-Salt", "Events-Write-Encryption-Key"));
        Thread thread = new Thread(this::serveEvents, "airplay-events");
        thread.setDaemon(true);
        thread.start();
    }

    // Accepts the iPhone's event connection and reads its answers to our commands.
    private void serveEvents() {
        try {
            // Only one connection is accepted. The server socket stays open until end closes it.
            Socket accepted = eventServer.accept();
            accepted.setTcpNoDelay(true);
            eventSocket = accepted;
            log("AirPlay event channel connected from " + accepted.getRemoteSocketAddress());
            InputStream in = accepted.getInputStream();
            byte[] buffer = new byte[4096];
            byte[] pending = new byte[0];
            while (!closed.get()) {
                int read = in.read(buffer);
                if (read < 0) {
                    break;
                }
                byte[] plain = eventReadCipher.open(buffer, read);
                byte[] joined = new byte[pending.length + plain.length];
                System.arraycopy(pending, 0, joined, 0, pending.length);
                System.arraycopy(plain, 0, joined, pending.length, plain.length);
                // Answers look like requests to the codec: "RTSP/1.0" in the method place.
                ParsedMessages parsed = RtspCodec.parseMessages(joined);
                pending = parsed.remainder;
                for (HttpRequest answer : parsed.messages) {
                    // The codec puts an answer's status code where a request's path would be, so
                    // anything other than 200 is logged.
                    if (!"200".equals(answer.path)) {
                        log("AirPlay command answered " + answer.path + " " + answer.protocol);
                    }
                }
            }
        } catch (IOException e) {
            // Once the session is closed, the exception caused by end closing the socket is
            // expected and goes unlogged.
            if (!closed.get()) {
                log("AirPlay event channel ended: " + e.getMessage());
            }
        }
    }

    /**
     * Sends one command (for example {"type":"forceKeyFrame"}) to the iPhone as POST /command on
     * the event channel. False when that channel is not connected or the write fails.
     */
    public boolean send(Map message) {
        // The volatile field is read once, so the null check and the later write use the same
        // socket.
        Socket events = eventSocket;
        if (events == null || closed.get()) {
            return false;
        }
        try {
            byte[] body = BinaryPlist.encode(message);
            int sequence;
            synchronized (this) {
                // The counter shares this object's monitor with writeRaw, which is a synchronized
                // method, so numbering briefly waits for any control write in progress.
                sequence = ++eventSequence;
            }
            // For a 40-byte body, the head ends with Content-Length: 40 and a blank line; the
            // binary plist follows straight after it.
            String head = "POST /command RTSP/1.0\r\nCSeq: " + sequence + "\r\nContent-Type: " + BinaryPlist.CONTENT_TYPE
                    + "\r\nContent-Length: " + body.length + "\r\n\r\n";
            byte[] plain = concat(head.getBytes(StandardCharsets.UTF_8), body);
            OutputStream stream = events.getOutputStream();
            // Sealing and writing stay together so frames leave in counter order.
            synchronized (eventWriteCipher) {
                stream.write(eventWriteCipher.seal(plain));
                stream.flush();
            }
            return true;
        } catch (IOException e) {
            // A message without a "type" key is logged as the type null.
            log("AirPlay command " + message.get("type") + " failed: " + e.getMessage());
            return false;
        }
    }

    public void log(String message) {
        // Each line goes both to the Android log, tagged with the peer, and to the listener
        // without the peer prefix.
        Log.i("xcertplay-usb", "airplay[" + peer + "] " + message);
        listener.onLog(message);
    }

    /** The bridge's own close (the receiver stops): no lost session is reported. */
    public void close() {
        end(false);
    }

    /** Tears the session down once; lost (the iPhone ended it, or it failed) tells the listener onClosed. */
    private void end(boolean lost) {
        // Only the first caller gets past this check. Later calls from run's finally block, from
        // the TEARDOWN path or from close return at once.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        try {
            // A failing media teardown is only logged, so the sockets below are still closed.
            media.onTeardown(this);
        } catch (IOException | RuntimeException e) {
            Log.w("xcertplay-usb", "AirPlay teardown failed", e);
        }
        // Closing the event socket, the server socket and then the control socket unblocks both
        // reading threads. Because closed is already true, they exit without reporting an error.
        closeQuietly(eventSocket);
        try {
            ServerSocket server = eventServer;
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        closeQuietly(socket);
        if (lost) {
            listener.onClosed(this);
        }
    }

    /**
     * The method is synchronized, so seal and write happen as one step. Frames then leave in the
     * order the cipher sealed them.
     */
    private synchronized void writeRaw(byte[] plain) throws IOException {
        FrameCipher cipher = writeCipher;
        out.write(cipher != null ? cipher.seal(plain) : plain);
        out.flush();
    }

    // ---- helpers ----

    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static boolean hasStreams(HttpRequest request) {
        try {
            // An empty body or one that does not decode counts as having no streams, so such a
            // TEARDOWN ends the whole session.
            Object body = request.body.length > 0 ? BinaryPlist.decode(request.body) : null;
            return body instanceof Map && ((Map<?, ?>) body).get("streams") instanceof List;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An empty body gives an empty map. A decoded root that is not a dictionary also gives an
     * empty map, and keys are converted to strings.
     */
    private static LinkedHashMap<String, Object> bodyMap(HttpRequest request) throws IOException {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        if (request.body.length == 0) {
            return map;
        }
        Object decoded = BinaryPlist.decode(request.body);
        if (decoded instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) decoded).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return map;
    }

    private static int tlvState(Map<Integer, byte[]> tlv) {
        byte[] state = tlv.get(TLV_STATE);
        // The first byte of the state record is read unsigned. A missing or empty record gives 0.
        return state != null && state.length > 0 ? state[0] & 0xff : 0;
    }

    private static byte[] tlvReply(int state, Tlv8Item... items) {
        List<Tlv8Item> list = new ArrayList<>();
        // The state record always comes first, followed by the items in the order they were given.
        list.add(new Tlv8Item(TLV_STATE, new byte[]{(byte) state}));
        list.addAll(Arrays.asList(items));
        return MiscUtils.encodeTlvList(list);
    }

    private static byte[] tlvError(int state, int error) {
        return tlvReply(state, new Tlv8Item(TLV_ERROR, new byte[]{(byte) error}));
    }

    public static int intValue(Object value, int fallback) {
        // Any Number is truncated, so 1.9 becomes 1. Non-numbers such as the string "5" give the
        // fallback.
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    private static String stringValue(Object value) {
        // Anything that is not a String, including a missing key, becomes null. That is how fields
        // of the iPhone description stay null when they are absent.
        return value instanceof String ? (String) value : null;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * The parts are joined in argument order into one new array.
     */
    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        // Before the session SETUP, client.name is null, so this prints client=null.
        return "Session(peer=" + peer + ", client=" + client.name + ")";
    }
}
