/*
 * Test peer: the iPhone's lockdownd behind its USBMUX interface (after the version exchange). It
 * takes the host's TCP connection to port 62078, reads the host's length-prefixed XML property
 * lists and answers as an iPhone does: GetValue (DevicePublicKey as PEM PKCS#1, WiFiAddress),
 * Pair (pending while the trust dialog is open; then checks the record's certificates and answers
 * an escrow bag) and StartSession (checks HostID
 * and SystemBUID against the paired ones). Its answers are written here, not by the app's codec.
 */
package app.carplay.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IphoneLockdown {
    InputStream fromHost;
    OutputStream toHost;
    final KeyPair deviceKey;
    final byte[] escrowBag = new byte[]{0x45, 0x53, 0x43, 0x52, 1, 2, 3, 4};
    /** The requests the host made, in order ("GetValue:DevicePublicKey", "Pair", ...). */
    final List<String> requests = new ArrayList<>();
    /** How many Pair requests are answered "PairingDialogResponsePending" (the user has not tapped Trust yet). */
    int pendingAnswers;
    String pairedHostId;
    String pairedSystemBuid;
    private int hostPort;
    private long hostSeq;
    private long mySeq = 0x1000;
    private int muxTx;

    IphoneLockdown() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.deviceKey = generator.generateKeyPair();
    }

    private byte[] read(int count) throws IOException {
        byte[] bytes = new byte[count];
        for (int got = 0; got < count; ) got += fromHost.read(bytes, got, count - got);
        return bytes;
    }

    /** One USBMUX TCP segment from the host: {flags, payload}. */
    private Object[] readSegment() throws IOException {
        byte[] header = read(16);
        ByteBuffer h = ByteBuffer.wrap(header);
        assertEquals(6, h.getInt(0));
        assertEquals(0xFEEDFACE, h.getInt(8));
        byte[] body = read(h.getInt(4) - 16);
        ByteBuffer tcp = ByteBuffer.wrap(body);
        hostPort = tcp.getShort(0) & 0xFFFF;
        assertEquals(62078, tcp.getShort(2) & 0xFFFF);
        byte[] payload = java.util.Arrays.copyOfRange(body, 20, body.length);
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
    void plug(InputStream fromHost, OutputStream toHost) {
        this.fromHost = fromHost;
        this.toHost = toHost;
        mySeq = 0x1000;
        muxTx = 0;
    }

    /** Takes the host's connection: SYN, answered with SYN|ACK, then the host's ACK. */
    void accept() throws IOException {
        Object[] syn = readSegment();
        assertEquals(0x02, syn[0]);
        hostSeq += 1;
        sendSegment(0x12, new byte[0]);
        mySeq += 1;
        Object[] ack = readSegment();
        assertEquals(0x10, ack[0]);
    }

    /** The next request's XML from the host (acknowledged). */
    String readRequest() throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        while (data.size() < 4 || data.size() < 4 + ByteBuffer.wrap(data.toByteArray()).getInt(0)) {
            byte[] payload = (byte[]) readSegment()[1];
            data.write(payload, 0, payload.length);
        }
        sendSegment(0x10, new byte[0]);
        return new String(data.toByteArray(), 4, data.size() - 4, StandardCharsets.UTF_8);
    }

    static String string(String xml, String key) {
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<string>([^<]*)</string>").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static byte[] data(String xml, String key) {
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<data>([^<]*)</data>").matcher(xml);
        return m.find() ? Base64.getMimeDecoder().decode(m.group(1).trim()) : null;
    }

    private void answer(String dictBody) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" "
            + "\"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n<plist version=\"1.0\">\n<dict>\n" + dictBody
            + "</dict>\n</plist>\n").getBytes(StandardCharsets.UTF_8);
        sendSegment(0x10, ByteBuffer.allocate(4 + xml.length).putInt(xml.length).put(xml).array());
        readSegment(); // the host's acknowledgement
    }

    private static X509Certificate certificate(byte[] pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem));
    }

    /** Answers one request as lockdownd does; returns its name. */
    String serveOne() throws Exception {
        String xml = readRequest();
        String request = string(xml, "Request");
        switch (request) {
            case "GetValue": {
                String key = string(xml, "Key");
                requests.add("GetValue:" + key);
                if ("DevicePublicKey".equals(key)) {
                    RSAPublicKey pub = (RSAPublicKey) deviceKey.getPublic();
                    byte[] pkcs1 = new org.bouncycastle.asn1.pkcs.RSAPublicKey(pub.getModulus(), pub.getPublicExponent()).getEncoded();
                    String pem = "-----BEGIN RSA PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(pkcs1) + "\n-----END RSA PUBLIC KEY-----\n";
                    answer("<key>Key</key>\n<string>DevicePublicKey</string>\n<key>Request</key>\n<string>GetValue</string>\n<key>Value</key>\n<data>\n"
                        + Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.US_ASCII)) + "\n</data>\n");
                } else {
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
                assertEquals(deviceKey.getPublic(), device.getPublicKey());
                pairedHostId = string(xml, "HostID");
                pairedSystemBuid = string(xml, "SystemBUID");
                assertTrue(pairedHostId != null && pairedSystemBuid != null);
                answer("<key>EscrowBag</key>\n<data>\n" + Base64.getEncoder().encodeToString(escrowBag) + "\n</data>\n<key>Request</key>\n<string>Pair</string>\n");
                break;
            }
            case "StartSession": {
                requests.add("StartSession");
                if (string(xml, "HostID").equals(pairedHostId) && string(xml, "SystemBUID").equals(pairedSystemBuid)) {
                    answer("<key>EnableSessionSSL</key>\n<true/>\n<key>Request</key>\n<string>StartSession</string>\n<key>SessionID</key>\n<string>7C2E1A90-1D2B-4F0E-9A51-1B2C3D4E5F60</string>\n");
                } else {
                    answer("<key>Error</key>\n<string>InvalidHostID</string>\n<key>Request</key>\n<string>StartSession</string>\n");
                }
                break;
            }
            default:
                throw new AssertionError("unexpected lockdown request " + request);
        }
        return request;
    }
}
