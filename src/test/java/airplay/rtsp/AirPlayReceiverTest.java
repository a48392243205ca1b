/*
 * The AirPlay receiver as the iPhone sees it: CarPlayVpnService listening on port 7000 of this
 * machine, the test peer IphoneStandIn on the other end, and the run's media side wired as
 * StartTask wires it (VideoSessionManager on the bridge's DRIP client, StreamRegistry around it),
 * with the DRIP peer stand-in playing DashRelay.
 */
package airplay.rtsp;

import devices.IphoneStandIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.AudioRecord;
import android.os.Looper;

import app.airplay.AirPlayAttachment;
import app.carplay.bridge.BridgeCallbacks;
import app.carplay.bridge.BridgeController;
import app.carplay.bridge.DripClient;
import app.carplay.bridge.HelloParams;
import app.carplay.media.AudioStreamSession;
import app.carplay.media.VideoSessionManager;
import app.carplay.session.CarPlayController;
import app.carplay.session.ConnectionMode;
import app.carplay.session.HotspotMode;
import app.carplay.session.SecurityType;
import app.carplay.session.SessionConfig;
import app.register.DeviceChannel;
import app.storage.PairingKeyStore;
import app.ui.IconSet;

import com.dashrelay.galdalio.GaldaLioService;
import com.evvelin.xcertplay.network.CarPlayVpnService;

import dashrelay.DripPeer;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every test gets a freshly started receiver from setUp and drives it through IphoneStandIn
 * connections. It checks results at the DRIP peer, the Recorder, the pairing store and the played
 * or sent audio, and tearDown releases everything in reverse order.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPlayReceiverTest {
    /** Records what the receiver tells its listener. */
    static final class Recorder implements SessionListener {
        /**
         * These lists are copy-on-write because receiver threads append while the test thread
         * reads them through await.
         */
        final List<String> messages = new CopyOnWriteArrayList<>();
        final List<Session> opened = new CopyOnWriteArrayList<>();
        final List<Session> closed = new CopyOnWriteArrayList<>();
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * onRequest writes this field off the test thread, so it is volatile for the later read.
         */
        volatile AirPlayDeviceInfo device;

        @Override
        public void onError(String message) {
            // Errors go into the same list as log lines, with a prefix that keeps them apart.
            messages.add("message: " + message);
        }

        @Override
        public void onLog(String message) {
            messages.add(message);
        }

        @Override
        public void onOpened(Session session) {
            opened.add(session);
        }

        @Override
        public void onRequest(Session session, AirPlayDeviceInfo info) {
            device = info;
        }

        @Override
        public void onEvent(Session session, String name, Map map) {
            events.add(name);
        }

        @Override
        public void onClosed(Session session) {
            closed.add(session);
        }
    }

    DripPeer drip;
    BridgeController bridge;
    VideoSessionManager media;
    StreamRegistry table;
    CarPlayVpnService service;
    Recorder listener;
    PairingKeyStore pairings;
    /**
     * Each snapshot the pairing store hands to its persist callback, in order, so a test can check
     * the most recent one.
     */
    final List<Map<?, ?>> saved = new CopyOnWriteArrayList<>();
    AirPlayIdentity identity;
    final List<IphoneStandIn> iphones = new ArrayList<>();
    java.security.KeyPair coprocessorKey;

    @Before
    public void setUp() throws Exception {
        drip = new DripPeer(0);
        // The bridge is taken from a real service instance, so the test runs against the same
        // supervisor and DRIP client the service creates.
        GaldaLioService galdaLio = Robolectric.buildService(GaldaLioService.class).create().get();
        bridge = galdaLio.supervisor;
        DripClient client = bridge.dripClient;
        // The final false turns browser audio off, so audio plays locally until the audio test
        // reconfigures it.
        client.configure(new HelloParams(drip.getHost(), drip.getPort(), "CarPlay Bridge", "有线", 1280, 720, 60, VideoCodec.H264, false));
        // Nothing can reach the DRIP peer until the client reports streaming, so setup fails here
        // after 10 s instead of failing later in a test.
        assertTrue("DRIP link", await(10_000, () -> client.streaming.get()));
        media = new VideoSessionManager(1280, 720, new BridgeCallbacks(bridge, 0), new BridgeCallbacks(bridge, 1),
                new BridgeCallbacks(bridge, 2), client);
        // The bridge reaches the media manager and the stream registry only through these two
        // fields, so both must be set before the receiver starts.
        bridge.videoSessionManager = media;
        table = new StreamRegistry(media);
        bridge.requestTable = table;

        // A fresh random Ed25519 identity, with a nanoTime suffix so each run advertises a
        // different identity.
        Ed25519PrivateKeyParameters key = new Ed25519PrivateKeyParameters(AirPlayCrypto.random);
        identity = new AirPlayIdentity(key.getEncoded(), key.generatePublicKey().getEncoded(), "receiver-" + System.nanoTime());
        // The persist callback is a Kotlin function, so it returns Unit.INSTANCE after recording
        // the snapshot.
        pairings = new PairingKeyStore(snapshot -> {
            saved.add((Map<?, ?>) snapshot);
            return kotlin.Unit.INSTANCE;
        });
        listener = new Recorder();
        AirPlayConfig config = new AirPlayConfig("CarPlay Bridge", "02:00:00:00:00:04", "02:00:00:00:00:03", "950.7.1",
                new AirPlayDisplayConfig(1280, 720, 60), true, false, "CarPlay Bridge", "CarPlay Bridge", "CarPlay Bridge", IconSet.DEFAULT);
        service = Robolectric.buildService(CarPlayVpnService.class).create().get();
        // The coprocessor is played by a fresh EC key pair. Its certificate is the encoded public
        // key and its signature is SHA256withECDSA over the challenge, which lets the MFi test
        // check both against the same key.
        coprocessorKey = java.security.KeyPairGenerator.getInstance("EC").generateKeyPair();
        DeviceChannel coprocessor = new DeviceChannel() {
            @Override
            public byte[] readCertificate() {
                return coprocessorKey.getPublic().getEncoded();
            }

            @Override
            public byte[] sign(byte[] challenge) throws IOException {
                try {
                    java.security.Signature signer = java.security.Signature.getInstance("SHA256withECDSA");
                    signer.initSign(coprocessorKey.getPrivate());
                    signer.update(challenge);
                    return signer.sign();
                } catch (java.security.GeneralSecurityException e) {
                    // GeneralSecurityException is wrapped because sign may only throw IOException.
                    throw new IOException(e);
                }
            }
        };
        // The receiver listens on loopback, and the assertion pins port 7000 because connect dials
        // that port directly.
        int port = service.startAirPlay(new AirPlayAttachment(InetAddress.getLoopbackAddress(), config, identity, pairings, coprocessor, listener, table));
        assertEquals(7000, port);
    }

    @After
    public void tearDown() {
        // Close errors are ignored so that one bad connection cannot stop the rest of the cleanup.
        for (IphoneStandIn iphone : iphones) {
            try {
                iphone.close();
            } catch (IOException ignored) {
            }
        }
        // The receiver stops first, then the media manager, then the DRIP client and finally its
        // peer, so no session is left sending into a closed link.
        service.stopTunnel();
        media.shutdown();
        bridge.dripClient.close();
        drip.close();
        // The record source is static shadow state, so it is cleared here; otherwise the
        // microphone test's source would leak into later tests.
        ShadowAudioRecord.clearSource();
    }

    IphoneStandIn connect() throws IOException {
        IphoneStandIn iphone = new IphoneStandIn(InetAddress.getLoopbackAddress(), 7000);
        iphones.add(iphone);
        return iphone;
    }

    /** Paired, verified and with its session set up (the event channel connected). */
    IphoneStandIn paired() throws Exception {
        IphoneStandIn iphone = connect();
        iphone.pairSetup("3939");
        // A verify reply without entry 7 counts as success, as in the pairing test.
        assertFalse(iphone.pairVerify().containsKey(7));
        iphone.setupSession("Test iPhone");
        // onOpened is only the first step, because the session's commands need its event socket,
        // and that socket is accepted on its own thread.
        assertTrue(await(5_000, () -> !listener.opened.isEmpty()));
        // The iPhone's event connection is accepted on its own thread: commands go out once it is.
        assertTrue(await(5_000, () -> listener.opened.get(0).eventSocket != null));
        return iphone;
    }

    @Test
    public void infoDescribesTheConfiguredDisplay() throws Exception {
        // Integers decode from the plist as Long, hence the 1280L-style expectations.
        Map<String, Object> info = connect().info();
        assertEquals("CarPlay Bridge", info.get("name"));
        Map<?, ?> display = (Map<?, ?>) ((List<?>) info.get("displays")).get(0);
        assertEquals(1280L, display.get("widthPixels"));
        assertEquals(720L, display.get("heightPixels"));
        assertEquals(60L, display.get("maxFPS"));
        assertEquals(110L, display.get("type"));
        List<?> hid = (List<?>) info.get("hidDevices");
        assertEquals(4, hid.size());
        assertEquals("2a2a2a2a", ((Map<?, ?>) hid.get(0)).get("uuid"));
        // The compact profile (browser audio off) leaves out the audio formats.
        assertNull(info.get("audioFormats"));
    }

    @Test
    public void pairSetupAndVerifyStoreTheControllerKeyAndOpenTheSession() throws Exception {
        IphoneStandIn iphone = connect();
        iphone.pairSetup("3939");
        // Pair-setup must store the controller's long-term public key under its pairing id and
        // persist a snapshot containing that id.
        assertArrayEquals(iphone.longTermPublic, pairings.get(iphone.pairingId));
        assertTrue(saved.get(saved.size() - 1).containsKey(iphone.pairingId));
        assertEquals(identity.pairingId, iphone.accessoryId);
        assertArrayEquals(identity.publicKey, iphone.accessoryLongTermKey);

        Map<Integer, byte[]> m4 = iphone.pairVerify();
        assertFalse(m4.containsKey(7));
        // On success the verify reply has no entry 7 and the first byte of entry 6 is 4.
        assertEquals(4, m4.get(6)[0]);
        Map<String, Object> reply = iphone.setupSession("Test iPhone");
        assertTrue(((Number) reply.get("eventPort")).intValue() > 0);
        assertTrue(await(5_000, () -> !listener.opened.isEmpty()));
        Session session = listener.opened.get(0);
        // The opened session carries the verified pairing id, the name sent in SETUP, and the
        // model reported through onRequest.
        assertEquals(iphone.pairingId, session.peer.identifier);
        assertEquals("Test iPhone", session.client.name);
        assertEquals("iPhone15,2", listener.device.model);
    }

    @Test
    public void mfiAuthenticationCarriesTheCoprocessorSignatureAndCertificate() throws Exception {
        byte[][] answer = connect().authSetup();
        // Entry 2 of the answer must be the coprocessor certificate, and entry 1 a signature over
        // the SHA-1 of entries 0 and 3, checked with the coprocessor's public key.
        assertArrayEquals(coprocessorKey.getPublic().getEncoded(), answer[2]);
        java.security.Signature verifier = java.security.Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(coprocessorKey.getPublic());
        verifier.update(IphoneStandIn.sha1(answer[0], answer[3]));
        assertTrue(verifier.verify(answer[1]));
    }

    @Test
    public void pairSetupWithTheWrongCodeFails() throws Exception {
        IphoneStandIn iphone = connect();
        try {
            iphone.pairSetup("1234");
            fail("pair-setup accepted a wrong setup code");
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("M4 error 2"));
        }
        assertNull(pairings.get(iphone.pairingId));
    }

    @Test
    public void pairVerifyOfAnUnpairedControllerIsRefusedAndTheSessionStaysClosed() throws Exception {
        IphoneStandIn iphone = connect();
        Map<Integer, byte[]> m4 = iphone.pairVerify();
        // Without pair-setup, verify replies with entry 7 set to 2, and a later SETUP gets status
        // 470 with no session opened.
        assertEquals(2, m4.get(7)[0]);
        IphoneStandIn.Reply reply = iphone.request("SETUP", "/session", BinaryPlist.CONTENT_TYPE, BinaryPlist.encode(new LinkedHashMap<>()));
        assertEquals(470, reply.status);
        assertTrue(listener.opened.isEmpty());
    }

    @Test
    public void screenStreamConfigAndFramesReachDashRelay() throws Exception {
        IphoneStandIn iphone = paired();
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("type", 110L);
        stream.put("streamConnectionID", 4242L);
        Map<String, Object> answer = iphone.setupStream(stream);
        int dataPort = ((Number) answer.get("dataPort")).intValue();
        // Frames received before this count are ignored, so only traffic caused by this stream is
        // matched.
        int before = drip.received().size();
        try (IphoneStandIn.ScreenSender screen = iphone.openScreen(dataPort, 4242L)) {
            screen.send(1, IphoneStandIn.avcC());
            screen.send(0, IphoneStandIn.lengthPrefixed(IphoneStandIn.IDR));
            DripPeer.Received config = drip.awaitFrame(DripPeer.CODEC_CONFIG, before, 5_000);
            assertNotNull("codec config at DashRelay", config);
            // The avcC record must reach DashRelay as a leading 0 byte followed by SPS and PPS,
            // each after a 00 00 00 01 start code.
            byte[] expected = IphoneStandIn.concat(new byte[]{0}, new byte[]{0, 0, 0, 1}, IphoneStandIn.SPS, new byte[]{0, 0, 0, 1}, IphoneStandIn.PPS);
            assertArrayEquals(expected, config.payload);
            DripPeer.Received frame = drip.awaitFrame(DripPeer.VIDEO, before, 5_000);
            assertNotNull("frame at DashRelay", frame);
            byte[] annexB = IphoneStandIn.concat(new byte[]{0, 0, 0, 1}, IphoneStandIn.IDR);
            // Only the tail is compared: the length-prefixed IDR must end the frame as start code
            // plus NAL, and any bytes before it go unchecked.
            byte[] tail = Arrays.copyOfRange(frame.payload, frame.payload.length - annexB.length, frame.payload.length);
            assertArrayEquals(annexB, tail);
        }
    }

    @Test
    public void keyframeRequestFromDashRelaySendsForceKeyFrame() throws Exception {
        IphoneStandIn iphone = paired();
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("type", 110L);
        iphone.setupStream(stream);
        // The keyframe request must travel from the DRIP peer through the bridge to the iPhone's
        // event channel as a forceKeyFrame command.
        drip.requestKeyframe();
        Map<String, Object> command = iphone.readCommand();
        assertEquals("forceKeyFrame", command.get("type"));
    }

    @Test
    public void touchFromDashRelayBecomesAScaledHidReport() throws Exception {
        IphoneStandIn iphone = paired();
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("type", 110L);
        // The iPhone streams half the display size, so DashRelay's coordinates double on the display.
        stream.put("widthPixels", 640L);
        stream.put("heightPixels", 360L);
        iphone.setupStream(stream);
        Session session = listener.opened.get(0);
        SessionConfig sessionConfig = new SessionConfig(null, null, ConnectionMode.WIRED, HotspotMode.MANUAL, "", "", SecurityType.OPEN, 0);
        // The controller is built with no-op callbacks only to route touch. activeSession and
        // bridge.controller connect it to the bridge, so it is wired before any touch is sent.
        CarPlayController controller = new CarPlayController(org.robolectric.RuntimeEnvironment.getApplication(), sessionConfig,
                session.config, identity, pairings, listener, table, state -> kotlin.Unit.INSTANCE, () -> null,
                record -> kotlin.Unit.INSTANCE, () -> null);
        controller.activeSession = session;
        bridge.controller = controller;
        // Each point is doubled from 640x360 to the 1280x720 display: 150.2 and 100.0 become 300
        // and 200, and 10 and 20 become 20 and 40.
        drip.sendTouch(new double[]{1, 150.2, 100.0, 1}, new double[]{2, 10.0, 20.0, 0});
        Map<String, Object> command = iphone.readCommand();
        assertEquals("hidSendReport", command.get("type"));
        assertEquals("2a2a2a2a", command.get("uuid"));
        byte[] report = (byte[]) command.get("hidReport");
        // Slot 0: id 0, down, x 300 (0x012C) and y 200 (0x00C8) little-endian; slot 1: id 1, up, x 20, y 40.
        assertArrayEquals(new byte[]{0, 1, 0x2C, 0x01, (byte) 0xC8, 0, 1, 0, 20, 0, 40, 0}, report);
        // This test built the controller, so it also stops its executor.
        controller.executor.shutdownNow();
    }

    @Test
    public void audioIsPlayedHereOrWithBrowserAudioSentToDashRelay() throws Exception {
        List<byte[]> played = new CopyOnWriteArrayList<>();
        // The tap records a copy of every buffer written to an AudioTrack, which shows what was
        // played locally.
        ShadowAudioTrack.OnAudioDataWrittenListener tap = (track, data, format) -> played.add(data.clone());
        ShadowAudioTrack.addAudioDataListener(tap);
        try {
            IphoneStandIn iphone = paired();
            byte[] key = new byte[32];
            IphoneStandIn.RANDOM.nextBytes(key);
            int port = iphone.setupAudio(key);
            // Big-endian samples 0x0102 and 0x0304 come out little-endian.
            byte[] pcm = {1, 2, 3, 4, 5, 6, 7, 8};
            for (int i = 0; i < 5; i++) {
                // Five packets with increasing values, all sealed with the stream key, must all be
                // played.
                IphoneStandIn.sendDatagram(InetAddress.getLoopbackAddress(), port, IphoneStandIn.sealedRtp(key, i, i * 2, i, pcm));
            }
            // A packet sealed with another key is refused.
            IphoneStandIn.sendDatagram(InetAddress.getLoopbackAddress(), port, IphoneStandIn.sealedRtp(new byte[32], 9, 9, 9, pcm));
            assertTrue("audio played", await(5_000, () -> played.size() >= 5));
            assertArrayEquals(new byte[]{2, 1, 4, 3, 6, 5, 8, 7}, played.get(0));
            AudioStreamSession player = (AudioStreamSession) media.audioSessions.get(100);
            assertTrue(player.started);
            // The packet sealed with another key is counted: authFailures for stream 100 must
            // reach exactly 1.
            assertTrue(await(5_000, () -> ((Number) table.streamParameters(listener.opened.get(0), 100, new LinkedHashMap()).get("authFailures")).intValue() == 1));

            // Browser audio on (HELLO's audioEnabled, which DashRelay acknowledges): the PCM goes to DashRelay instead.
            DripClient client = bridge.dripClient;
            client.configure(new HelloParams(drip.getHost(), drip.getPort(), "CarPlay Bridge", "有线", 1280, 720, 60, VideoCodec.H264, true));
            // The new HELLO has audio on, and PCM goes to DashRelay only after the client reports
            // audio active.
            assertTrue(await(10_000, () -> client.audioActive.get()));
            int from = drip.receivedCount();
            IphoneStandIn.sendDatagram(InetAddress.getLoopbackAddress(), port, IphoneStandIn.sealedRtp(key, 5, 10, 5, pcm));
            DripPeer.Received audio = drip.awaitFrame(DripPeer.AUDIO, from, 5_000);
            assertNotNull("PCM at DashRelay", audio);
            // Stream 100, 48000 Hz (0x0000BB80), 2 channels, then the samples as the iPhone sent them.
            assertArrayEquals(IphoneStandIn.concat(new byte[]{100, 0, 0, (byte) 0xBB, (byte) 0x80, 2}, pcm), audio.payload);
            // Played audio stays at five, so once browser audio is on the packet is sent to
            // DashRelay rather than also played here.
            assertEquals(5, played.size());
            iphone.plistRequest("TEARDOWN", "/session", Map.of("streams", List.of(Map.of("type", 100L))));
            // Tearing down the type 100 stream must send a stop for stream 100 to DashRelay.
            DripPeer.Received stop = drip.awaitFrame(DripPeer.STOP_SESSION, from, 5_000);
            assertNotNull("audio stop at DashRelay", stop);
            assertArrayEquals(new byte[]{100}, stop.payload);
        } finally {
            // Audio listeners are static shadow state, so the tap is removed even if an assertion
            // fails.
            ShadowAudioTrack.removeAudioDataListener(tap);
        }
    }

    @Test
    public void microphoneSendsSealedRtpToTheIphone() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    // Even bytes are 0x11 and odd bytes 0x22, so a byte swap shows up directly in
                    // the sealed packet.
                    audioData[offsetInBytes + i] = (byte) (i % 2 == 0 ? 0x11 : 0x22);
                }
                try {
                    // The short sleep paces the capture loop like a real device read instead of
                    // spinning.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        IphoneStandIn iphone = paired();
        try (DatagramSocket uplink = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // The timeout makes a missing packet fail the test after 5 s instead of hanging it.
            uplink.setSoTimeout(5_000);
            byte[] key = new byte[32];
            IphoneStandIn.RANDOM.nextBytes(key);
            iphone.setupMicrophone(key, uplink.getLocalPort());
            DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
            uplink.receive(packet);
            byte[] opened = IphoneStandIn.openRtp(key, Arrays.copyOf(packet.getData(), packet.getLength()));
            // 0x80 is the first byte of a standard RTP version 2 header with no padding, extension
            // or CSRCs, so the payload starts right after the 12-byte header.
            assertEquals((byte) 0x80, opened[0]);
            // 16 kHz mono, 20 ms: 320 samples of two bytes, each sample swapped to network order.
            assertEquals(12 + 640, opened.length);
            assertEquals(0x22, opened[12]);
            assertEquals(0x11, opened[13]);
        }
    }

    static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper on each pass runs work posted to the main thread, which some
            // conditions depend on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // The condition is checked once more after the deadline, so a change that lands during the
        // last sleep is still seen.
        return condition.getAsBoolean();
    }
}
