/*
 * Runs WirelessIap2Session.runControl on a single-thread executor while the test plays the iPhone
 * over a simulated tunnel endpoint, then reads the WirelessControlResult from the Future. One test
 * goes through the whole handshake, signing with an identity built from generated MFi test files;
 * the other hangs up right after synchronizing. Both use the wireless identity from
 * Iap2SessionTest, so identification carries the Bluetooth and SSID groups.
 */
package com.evvelin.xcertplay.transport;

import devices.IphoneLinkSide;
import app.iap2.Iap2Endpoint;
import app.iap2.Iap2WirelessSessionParameters;
import app.register.DeviceChannel;
import app.register.DeviceChannelAdapter;
import app.register.LocalDeviceChannel;
import app.savedstate.LocalIdentityCheck;
import com.dashrelay.galdalio.MfiTestFiles;
import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WirelessIap2SessionTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Iap2Endpoint endpoint;

    @After
    public void close() {
        executor.shutdownNow();
        if (endpoint != null) endpoint.close();
    }

    private static final Iap2IdentificationConfig CONFIG = Iap2SessionTest.config(new WifiConfig("AA:BB:CC:01:02:03", "GaldaLio-AP"));

    /** The accessory's wireless session over a tunnel to phone, signing with mfi. */
    private WirelessIap2Session open(IphoneLinkSide phone, DeviceChannel mfi) {
        // Stores the endpoint so close() releases it, and wraps the DeviceChannel in a
        // DeviceChannelAdapter; the second test passes null here.
        endpoint = phone.accessoryEndpoint("wireless-tunnel");
        return new WirelessIap2Session(endpoint, new DeviceChannelAdapter(mfi));
    }

    @Test
    public void authenticatesIdentifiesAndStartsCarPlayOverTheTunnel() throws Exception {
        MfiTestFiles mfi = new MfiTestFiles("Tunnel Test", 86_400_000L);
        IphoneLinkSide phone = new IphoneLinkSide();
        WirelessIap2Session session = open(phone, new LocalDeviceChannel(LocalIdentityCheck.createSigningIdentity(mfi.keyDer(), mfi.p7b)));
        // The passphrase given in these Wi-Fi parameters is what the check after
        // startWirelessCarPlay looks for in the returned bytes.
        TunnelConfig tunnel = new TunnelConfig("PUBKEY", "320.17", "GaldaLio-01", Collections.emptyList(),
                new Iap2WirelessSessionParameters("GaldaLio-AP", "secret-pass", 6, Collections.singletonList("192.168.49.1"), 2));
        // Synchronized because the stage callback runs on the executor thread while the test
        // thread reads the list at the end.
        List<Object> stages = Collections.synchronizedList(new ArrayList<>());
        // The callback records each stage in the order runControl reports it, and returns
        // kotlin.Unit.INSTANCE as the function type requires.
        Future<WirelessControlResult> done = executor.submit(() -> WirelessIap2Session.runControl(session, CONFIG, tunnel, 20000, null,
                value -> { stages.add(value); return kotlin.Unit.INSTANCE; }, 32));

        phone.synchronize(512);
        byte[] start = phone.startWirelessCarPlay(mfi.p7b);
        assertTrue(new String(start, StandardCharsets.UTF_8).contains("secret-pass"));

        // The iPhone ends CarPlay: the controller restarts.
        phone.sendControl(IphoneLinkSide.csm(0x4E0E, new byte[0]));
        WirelessControlResult result = done.get(5, TimeUnit.SECONDS);
        // After the phone's 0x4E0E message, the result must report a RESTART end at stage
        // CARPLAY_START_SENT, with exactly one start session sent.
        assertEquals(ChannelEndReason.RESTART, result.terminal);
        assertEquals(HandshakeState.CARPLAY_START_SENT, result.stage);
        assertEquals(1, result.carPlayStartSessionsSent);
        assertTrue(result.wirelessCarPlayAvailableSeen);
        assertEquals(Arrays.asList(HandshakeState.AUTHENTICATED, HandshakeState.IDENTIFIED, HandshakeState.SUBSCRIBED,
                HandshakeState.WIFI_CONFIG_SENT, HandshakeState.CARPLAY_START_SENT), stages);
    }

    @Test
    public void closedTunnelEndsTheSessionAsControlClosed() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        WirelessIap2Session session = open(phone, null);
        TunnelConfig tunnel = new TunnelConfig("PUBKEY", "1.0", null, Collections.emptyList(),
                new Iap2WirelessSessionParameters("GaldaLio-AP", "secret-pass", 6, Collections.singletonList("192.168.49.1"), 2));
        Future<WirelessControlResult> done = executor.submit(() -> WirelessIap2Session.runControl(session, CONFIG, tunnel, 20000, null, null, 32));
        phone.synchronize(512);
        // Closing the phone side must end runControl with CONTROL_CLOSED within the 5-second wait.
        phone.hangUp();
        assertEquals(ChannelEndReason.CONTROL_CLOSED, done.get(5, TimeUnit.SECONDS).terminal);
    }
}
