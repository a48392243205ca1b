/*
 * Stands in for the iPhone (a device): the iPhone's lockdownd behind its USBMUX interface (after the version exchange). It
 * takes the host's TCP connection to port 62078, reads the host's length-prefixed XML property
 * lists and answers as an iPhone does: GetValue (DevicePublicKey as PEM PKCS#1, WiFiAddress,
 * DeviceName), Pair (pending while the trust dialog is open; then checks the record's
 * certificates and answers an escrow bag) and StartSession (checks HostID and SystemBUID against
 * the paired ones, then runs the TLS server side with the device key, requiring a host
 * certificate signed by the pairing's root). Its answers are written here, not by the app's codec.
 */
package devices;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IphoneLockdown {
    public InputStream fromHost;
    public OutputStream toHost;
    public final KeyPair deviceKey;
    /**
     * In this stub the escrow bag is the same fixed eight bytes for every pairing, whereas a real
     * iPhone answers Pair with a bag made for that pairing.
     */
    public final byte[] escrowBag = new byte[]{0x45, 0x53, 0x43, 0x52, 1, 2, 3, 4};
    /** The requests the host made, in order ("GetValue:DevicePublicKey", "Pair", ...). */
    public final List<String> requests = new ArrayList<>();
    /** How many Pair requests are answered "PairingDialogResponsePending" (the user has not tapped Trust yet). */
    public int pendingAnswers;
    public String pairedHostId;
    public byte[] rootPem;
    public byte[] devicePem;
    /** Set once the host's TLS certificate was checked against the pairing's root. */
    public volatile boolean hostCertificateChecked;
    private SSLEngine tls;
    private ByteBuffer tlsIn = ByteBuffer.allocate(0);
    public String pairedSystemBuid;
    private int hostPort;
    private long hostSeq;
    /**
     * The device's sequence numbers start at 0x1000 here, and again after each plug, rather than
     * at a random initial value as a TCP stack picks.
     */
    private long mySeq = 0x1000;
    private int muxTx;

    public IphoneLockdown() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.deviceKey = generator.generateKeyPair();
    }

    /** One USBMUX TCP segment from the host: {flags, payload}. */
    private Object[] readSegment() throws IOException {
        byte[] header = IphoneLinkSide.readFully(fromHost, 16);
        ByteBuffer h = ByteBuffer.wrap(header);
        IphoneLinkSide.expect(6, h.getInt(0));
        IphoneLinkSide.expect(0xFEEDFACE, h.getInt(8));
        byte[] body = IphoneLinkSide.readFully(fromHost, h.getInt(4) - 16);
        ByteBuffer tcp = ByteBuffer.wrap(body);
        hostPort = tcp.getShort(0) & 0xFFFF;
        IphoneLinkSide.expect(62078, tcp.getShort(2) & 0xFFFF);
        byte[] payload = Arrays.copyOfRange(body, 20, body.length);
        hostSeq = (tcp.getInt(4) & 0xFFFFFFFFL) + payload.length;
        return new Object[]{body[13] & 0xFF, payload};
    }

    private void sendSegment(int flags, byte[] payload) throws IOException {
        ByteBuffer p = ByteBuffer.allocate(36 + payload.length);
        p.putInt(6).putInt(p.capacity()).putInt(0xFEEDFACE).putShort((short) muxTx++).putShort((short) 0);
        p.putShort((short) 62078).putShort((short) hostPort).putInt((int) mySeq).putInt((int) hostSeq);
        p.put((byte) 0x50).put((byte) flags).putShort((short) 512).putInt(0).put(payload);
        toHost.write(p.array());
        mySeq += payload.length;
    }

    /** The iPhone (plugged in again) behind these USBMUX streams: a new connection follows. */
    public void plug(InputStream fromHost, OutputStream toHost) {
        this.fromHost = fromHost;
        this.toHost = toHost;
        mySeq = 0x1000;
        muxTx = 0;
        tls = null;
        tlsIn = ByteBuffer.allocate(0);
        hostCertificateChecked = false;
    }

    /** Takes the host's connection: SYN, answered with SYN|ACK, then the host's ACK. */
    public void accept() throws IOException {
        Object[] syn = readSegment();
        IphoneLinkSide.expect(0x02, syn[0]);
        hostSeq += 1;
        sendSegment(0x12, new byte[0]);
        mySeq += 1;
        Object[] ack = readSegment();
        IphoneLinkSide.expect(0x10, ack[0]);
    }

    /** The next request's XML from the host (acknowledged). */
    public String readRequest() throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        while (data.size() < 4 || data.size() < 4 + ByteBuffer.wrap(data.toByteArray()).getInt(0)) {
            byte[] payload = readData();
            data.write(payload, 0, payload.length);
        }
        return new String(data.toByteArray(), 4, data.size() - 4, StandardCharsets.UTF_8);
    }

    /** Application bytes from the host's next data segment (opened once TLS runs); its ACKs are skipped. */
    private byte[] readData() throws Exception {
        byte[] payload = readPayload();
        if (tls == null) return payload;
        appendTls(payload);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        while (tlsIn.hasRemaining()) {
            ByteBuffer opened = ByteBuffer.allocate(tls.getSession().getApplicationBufferSize());
            SSLEngineResult result = tls.unwrap(tlsIn, opened);
            plain.write(opened.array(), 0, opened.position());
            if (result.getStatus() != SSLEngineResult.Status.OK) break;
            for (Runnable task = tls.getDelegatedTask(); task != null; task = tls.getDelegatedTask()) task.run();
        }
        return plain.toByteArray();
    }

    /** The payload of the host's next data segment, acknowledged; its ACKs are skipped. */
    private byte[] readPayload() throws IOException {
        byte[] payload;
        do {
            payload = (byte[]) readSegment()[1];
        } while (payload.length == 0);
        sendSegment(0x10, new byte[0]);
        return payload;
    }

    private void appendTls(byte[] payload) {
        ByteBuffer joined = ByteBuffer.allocate(tlsIn.remaining() + payload.length);
        joined.put(tlsIn).put(payload).flip();
        tlsIn = joined;
    }

    private void sendData(byte[] data) throws Exception {
        if (tls == null) {
            sendSegment(0x10, data);
            return;
        }
        ByteBuffer plain = ByteBuffer.wrap(data);
        do {
            ByteBuffer sealed = ByteBuffer.allocate(tls.getSession().getPacketBufferSize());
            tls.wrap(plain, sealed);
            sendSegment(0x10, Arrays.copyOf(sealed.array(), sealed.position()));
        } while (plain.hasRemaining());
    }

    /**
     * The TLS lockdown asks for after StartSession, as the iPhone's server side: the device key with
     * the device certificate the host made at pairing; the host must show a certificate signed by
     * the pairing's root.
     */
    private void startTls() throws Exception {
        X509Certificate root = certificate(rootPem);
        X509Certificate device = certificate(devicePem);
        char[] password = "iphone".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("device", deviceKey.getPrivate(), password, new java.security.cert.Certificate[]{device});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        X509TrustManager pairedHost = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                try {
                    chain[0].verify(root.getPublicKey());
                } catch (Exception e) {
                    throw new java.security.cert.CertificateException("host certificate not from the pairing", e);
                }
                hostCertificateChecked = true;
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                throw new java.security.cert.CertificateException("server side only");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[]{root};
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), new TrustManager[]{pairedHost}, null);
        SSLEngine engine = context.createSSLEngine();
        engine.setUseClientMode(false);
        engine.setNeedClientAuth(true);
        engine.beginHandshake();
        while (true) {
            SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();
            if (status == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                ByteBuffer sealed = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
                engine.wrap(ByteBuffer.allocate(0), sealed);
                if (sealed.position() > 0) sendSegment(0x10, Arrays.copyOf(sealed.array(), sealed.position()));
            } else if (status == SSLEngineResult.HandshakeStatus.NEED_UNWRAP || status.name().equals("NEED_UNWRAP_AGAIN")) {
                ByteBuffer opened = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
                SSLEngineResult result = engine.unwrap(tlsIn, opened);
                if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW) {
                    appendTls(readPayload());
                } else if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                    throw new IOException("TLS closed");
                }
            } else if (status == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                for (Runnable task = engine.getDelegatedTask(); task != null; task = engine.getDelegatedTask()) task.run();
            } else {
                tls = engine;
                return;
            }
        }
    }

    public static String string(String xml, String key) {
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<string>([^<]*)</string>").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    public static byte[] data(String xml, String key) {
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<data>([^<]*)</data>").matcher(xml);
        return m.find() ? Base64.getMimeDecoder().decode(m.group(1).trim()) : null;
    }

    private void answer(String dictBody) throws Exception {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" "
            + "\"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n<plist version=\"1.0\">\n<dict>\n" + dictBody
            + "</dict>\n</plist>\n").getBytes(StandardCharsets.UTF_8);
        sendData(ByteBuffer.allocate(4 + xml.length).putInt(xml.length).put(xml).array());
    }

    private static X509Certificate certificate(byte[] pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem));
    }

    /** Answers one request as lockdownd does; returns its name. */
    public String serveOne() throws Exception {
        String xml = readRequest();
        String request = string(xml, "Request");
        switch (request) {
            case "GetValue": {
                String key = string(xml, "Key");
                requests.add("GetValue:" + key);
                if ("DeviceName".equals(key)) {
                    // In this stub DeviceName is always "Test iPhone", not the name set on the
                    // phone.
                    answer("<key>Key</key>\n<string>DeviceName</string>\n<key>Request</key>\n<string>GetValue</string>\n<key>Value</key>\n<string>Test iPhone</string>\n");
                } else if ("DevicePublicKey".equals(key)) {
                    RSAPublicKey pub = (RSAPublicKey) deviceKey.getPublic();
                    byte[] pkcs1 = new org.bouncycastle.asn1.pkcs.RSAPublicKey(pub.getModulus(), pub.getPublicExponent()).getEncoded();
                    String pem = "-----BEGIN RSA PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(pkcs1) + "\n-----END RSA PUBLIC KEY-----\n";
                    answer("<key>Key</key>\n<string>DevicePublicKey</string>\n<key>Request</key>\n<string>GetValue</string>\n<key>Value</key>\n<data>\n"
                        + Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.US_ASCII)) + "\n</data>\n");
                } else {
                    // Any other key, known or not, gets this same fixed address string, while
                    // lockdownd answers each key with its own value.
                    answer("<key>Key</key>\n<string>" + key + "</string>\n<key>Request</key>\n<string>GetValue</string>\n<key>Value</key>\n<string>aa:bb:cc:dd:ee:01</string>\n");
                }
                break;
            }
            case "Pair": {
                if (pendingAnswers > 0) {
                    // The trust dialog is still open on the iPhone.
                    pendingAnswers--;
                    requests.add("Pair(pending)");
                    answer("<key>Error</key>\n<string>PairingDialogResponsePending</string>\n<key>Request</key>\n<string>Pair</string>\n");
                    return "Pair(pending)";
                }
                requests.add("Pair");
                X509Certificate root = certificate(data(xml, "RootCertificate"));
                X509Certificate device = certificate(data(xml, "DeviceCertificate"));
                X509Certificate host = certificate(data(xml, "HostCertificate"));
                root.verify(root.getPublicKey());
                device.verify(root.getPublicKey());
                host.verify(root.getPublicKey());
                IphoneLinkSide.expect(deviceKey.getPublic(), device.getPublicKey());
                rootPem = data(xml, "RootCertificate");
                devicePem = data(xml, "DeviceCertificate");
                pairedHostId = string(xml, "HostID");
                pairedSystemBuid = string(xml, "SystemBUID");
                IphoneLinkSide.expect(true, pairedHostId != null && pairedSystemBuid != null);
                answer("<key>EscrowBag</key>\n<data>\n" + Base64.getEncoder().encodeToString(escrowBag) + "\n</data>\n<key>Request</key>\n<string>Pair</string>\n");
                break;
            }
            case "StartSession": {
                requests.add("StartSession");
                if (string(xml, "HostID").equals(pairedHostId) && string(xml, "SystemBUID").equals(pairedSystemBuid)) {
                    // The SessionID is one fixed string for every session in this stub, whereas
                    // lockdownd issues a new one for each session.
                    answer("<key>EnableSessionSSL</key>\n<true/>\n<key>Request</key>\n<string>StartSession</string>\n<key>SessionID</key>\n<string>7C2E1A90-1D2B-4F0E-9A51-1B2C3D4E5F60</string>\n");
                    startTls();
                } else {
                    answer("<key>Error</key>\n<string>InvalidHostID</string>\n<key>Request</key>\n<string>StartSession</string>\n");
                }
                break;
            }
            default:
                // A request other than the three served here ends the stub with an AssertionError,
                // whereas lockdownd answers it with an error reply.
                throw new AssertionError("unexpected lockdown request " + request);
        }
        return request;
    }
}
