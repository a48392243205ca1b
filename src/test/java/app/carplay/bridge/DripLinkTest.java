/*
 * The DRIP/1 link to DashRelay, from a started bridge: GaldaLioService is started as Android
 * starts it (ACTION_START), with stored settings that point at the DRIP peer stand-in on this
 * machine's loopback and a stored MFi identity; what DashRelay would see is read from the peer,
 * what the screen shows from BridgeStore, what is stored from SharedPreferences and files.
 */
package app.carplay.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.dashrelay.galdalio.GaldaLioApp;
import com.dashrelay.galdalio.GaldaLioService;
import com.dashrelay.galdalio.MfiTestFiles;
import com.dashrelay.galdalio.TestApp;


import airplay.rtsp.Session;
import app.carplay.session.CarPlayController;
import app.carplay.session.SessionStateLockdown;
import app.carplay.session.SessionStateSwitching;
import app.register.MfiCredentialStore;

import dashrelay.DripPeer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Each test starts the real service in Robolectric against a loopback peer. The link is observed
 * from three sides: the frames the peer received, the UI state in BridgeStore, and what was
 * stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DripLinkTest {
    /**
     * The peer is built with port 0; its real host and port are read back and written into the
     * stored settings.
     */
    private DripPeer peer;
    /**
     * setUp replaces this reference after the restart, and the tests read settings and files
     * through it.
     */
    private GaldaLioApp app;
    /**
     * This is null outside a started service, and bridge() dereferences it.
     */
    private ServiceController<GaldaLioService> service;
    /**
     * The sockets are set only by openIphoneSession, which is why tearDown checks them for null.
     */
    private Socket iphoneSide;
    private ServerSocket iphoneServer;

    @Before
    public void setUp() throws Exception {
        // The peer has to exist first, because the settings written below hold its host and port.
        peer = new DripPeer(0);
        app = TestApp.fresh();
        // The settings as the screen stores them: DRIP to the peer, 1280x720 at 30 fps, wired.
        app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
            .putString("mode", "WIRED")
            .putString("ingest_host", peer.getHost())
            .putInt("ingest_port", peer.getPort())
            .putInt("video_width", 1280)
            .putInt("video_height", 720)
            .putInt("video_fps", 30)
            .putBoolean("browser_audio", false)
            .putBoolean("auto_reconnect", true)
            .commit();
        // The restart comes after the commit, so the app instance used from here on is created
        // with the preferences already stored.
        app = TestApp.restart();
        // The identity is stored before any service start, so the bridge finds one when it starts.
        MfiTestFiles mfi = new MfiTestFiles("DRIP Test Accessory", 86_400_000L);
        ((MfiCredentialStore) app.mfiRepository.credentialStore).store(mfi.keyDer(), mfi.p7b);
        // Clearing the log leaves only output produced by the test itself.
        ShadowLog.clear();
        // Wired mode needs the VPN consent, which the user has given: VpnService.prepare answers null.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() throws Exception {
        // The service stops before the peer closes, and the sockets are closed after both.
        stopService();
        peer.close();
        if (iphoneSide != null) iphoneSide.close();
        if (iphoneServer != null) iphoneServer.close();
    }

    private void startService() {
        service = TestApp.startService();
    }

    private void stopService() throws Exception {
        TestApp.stopService(service);
        service = null;
    }

    private BridgeController bridge() {
        // The supervisor of the currently running service; this throws if no service is started.
        return service.get().supervisor;
    }

    private static BridgeUiState ui() {
        // BridgeStore is static, so this value is process-wide rather than tied to one service.
        return (BridgeUiState) BridgeStore.stateFlow.getValue();
    }

    private static boolean awaitUi(Predicate<BridgeUiState> condition, long timeoutMs) throws InterruptedException {
        // Polls every 20 ms; the last check after the deadline lets a condition that turns true at
        // the very end still pass.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            if (condition.test(ui())) return true;
            Thread.sleep(20);
        }
        return condition.test(ui());
    }

    private static boolean await(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private void startAndAwaitLink() throws InterruptedException {
        startService();
        // The test fails if the link is not up within 10 s.
        assertTrue("DRIP link up", awaitUi(s -> s.dripConnected, 10_000));
    }

    /* A status JSON (type 7) with this detail received after index from. */
    private DripPeer.Received awaitStatus(int from, String detail, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            List<DripPeer.Received> all = peer.received();
            // Scanning from from skips statuses recorded before the caller took its count. The
            // whole list is rescanned each round because new frames keep arriving.
            for (int i = from; i < all.size(); i++) {
                DripPeer.Received r = all.get(i);
                if (r.type == DripPeer.STATUS && detail.equals(r.json().get("detail"))) return r;
            }
            Thread.sleep(20);
        }
        // Returns null on timeout; callers assert non-null.
        return null;
    }

    /* The AirPlay session the iPhone would open, over a loopback connection made for the test. */
    private Session openIphoneSession(CarPlayController controller) throws Exception {
        // The backlog of 1 on loopback lets the connect below complete before accept is called.
        iphoneServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        iphoneSide = new Socket(InetAddress.getLoopbackAddress(), iphoneServer.getLocalPort());
        Socket receiverSide = iphoneServer.accept();
        Session session = new Session(receiverSide, controller.airPlayConfig, controller.identity, controller.pairings, null, controller.listener, controller.media);
        // Setting this makes the controller treat the loopback session as its current one.
        controller.activeSession = session;
        return session;
    }

    @Test
    public void helloCarriesTheSettingsAndGetsHelloAck() throws Exception {
        startService();
        DripPeer.Received hello = peer.awaitFrame(DripPeer.HELLO, 10_000);
        assertNotNull("HELLO sent", hello);
        Map<String, Object> json = hello.json();
        assertEquals("drip/1", json.get("protocol"));
        assertEquals("CarPlay Bridge", json.get("sourceName"));
        assertEquals(BridgeMode.WIRED.label, json.get("transport"));
        // JSON integers parse as Long, so each number is compared as a long.
        assertEquals(1280L, json.get("width"));
        assertEquals(720L, json.get("height"));
        assertEquals(30L, json.get("fps"));
        assertEquals("H264", json.get("codec"));
        assertEquals(Boolean.FALSE, json.get("audioEnabled"));
        // Connected is only reported after an accepted HELLO_ACK.
        assertTrue(awaitUi(s -> s.dripConnected, 5_000));
        // The connected detail includes the peer's host and port.
        assertEquals("已接入 " + peer.getHost() + ":" + peer.getPort(), ui().dripDetail);
    }

    @Test
    public void dripBadgeFollowsTheLinkAndItsLoss() throws Exception {
        startAndAwaitLink();
        peer.dropConnection();
        // The loss shows the waiting text until the link is back.
        String waiting = "等待 DashRelay (" + peer.getHost() + ":" + peer.getPort() + ")";
        // Both conditions must hold together: disconnected, and the waiting text naming the same
        // host and port.
        assertTrue("link loss shown", awaitUi(s -> !s.dripConnected && waiting.equals(s.dripDetail), 5_000));
        // One second into the roughly two-second pause, the detail still has to show the waiting
        // text.
        Thread.sleep(1_000);
        assertEquals("waiting through the 2 s pause", waiting, ui().dripDetail);
        assertTrue("link back", awaitUi(s -> s.dripConnected, 6_000));
        // The reconnect is a second TCP connection to the peer, not a resumed one.
        assertEquals(2, peer.connectionCount());
    }

    @Test
    public void aStatusJsonArrivesOnEachStateChange() throws Exception {
        startAndAwaitLink();
        // Once the engine waits for the iPhone its own states no longer interleave with these.
        assertTrue(awaitUi(s -> "MFi 身份已就绪，等待 iPhone 连接".equals(s.statusDetail), 5_000));
        BridgeController bridge = bridge();
        // from marks where this test's status frames begin in the peer's list.
        int from = peer.receivedCount();
        // The session engine reports its states through StatusForwarder, as CarPlayController does.
        StatusForwarder forwarder = new StatusForwarder(bridge, bridge.generation.get());
        forwarder.invoke(SessionStateSwitching.INSTANCE);
        DripPeer.Received first = awaitStatus(from, "iPhone 正在切换至 CarPlay USB 模式", 5_000);
        assertNotNull(first);
        // The switching state is reported as CONNECTING and carries the configured 1280x720.
        assertEquals("CONNECTING", first.json().get("state"));
        assertEquals(1280L, first.json().get("width"));
        assertEquals(720L, first.json().get("height"));
        forwarder.invoke(SessionStateLockdown.INSTANCE);
        DripPeer.Received second = awaitStatus(from, "正在与 iPhone 进行 Lockdown 配对", 5_000);
        assertNotNull(second);
        // Besides the frame sent to the peer, the UI lifecycle and detail follow the same state.
        assertEquals(BridgeState.CONNECTING, ui().lifecycle);
        assertEquals("正在与 iPhone 进行 Lockdown 配对", ui().statusDetail);
    }

    /* Slow: waits out the 15 s heartbeat timeout. */
    @Test
    public void heartbeatsKeepTheLinkAndSilenceDropsIt() throws Exception {
        startAndAwaitLink();
        // 16 s is longer than the 15 s timeout, so a single connection proves the answered pings
        // kept the link alive.
        Thread.sleep(16_000);
        assertEquals("no reconnect while pongs come back", 1, peer.connectionCount());
        assertTrue(ui().dripConnected);
        List<DripPeer.Received> pings = peer.received(DripPeer.PING);
        // At least two pings must arrive within the 16 s.
        assertTrue("heartbeats sent: " + pings.size(), pings.size() >= 2);

        peer.setSilent(true);
        // lastAnswered is the arrival time of the newest ping received before the peer fell
        // silent.
        long lastAnswered = peer.received(DripPeer.PING).get(peer.received(DripPeer.PING).size() - 1).atMillis;
        assertTrue("link dropped", awaitUi(s -> !s.dripConnected, 25_000));
        long silence = System.currentTimeMillis() - lastAnswered;
        // The window is 15 to 21 s. For example, with the last ping at t, a drop at t + 15.5 s
        // passes, while one at t + 14 s or at t + 22 s fails.
        assertTrue("dropped after 15 s of silence, not before: " + silence, silence >= 15_000 && silence < 21_000);
    }

    @Test
    public void aDroppedLinkRetriesEveryTwoSeconds() throws Exception {
        startAndAwaitLink();
        // Attempts 2 and 3 each drop the link once more. connectTimes index attempt - 1 is the
        // time of that attempt's connection.
        for (int attempt = 2; attempt <= 3; attempt++) {
            long droppedAt = System.currentTimeMillis();
            peer.dropConnection();
            assertTrue(peer.awaitConnections(attempt, 6_000));
            long gap = peer.connectTimes().get(attempt - 1) - droppedAt;
            // The 1.9 to 3.5 s bounds surround the 2 s pause. For example, a drop at 0 and a
            // reconnect at 2050 ms gives a gap of 2050, which passes.
            assertTrue("retry after " + gap + " ms", gap >= 1_900 && gap < 3_500);
            assertTrue(awaitUi(s -> s.dripConnected, 5_000));
        }
    }

    @Test
    public void aParamsMessageSavesSizeAndFpsAndRestartsTheSession() throws Exception {
        startAndAwaitLink();
        // The controller is captured only once one exists, so the identity comparison below is
        // against a real one.
        assertTrue(await(() -> bridge().controller != null, 5_000));
        CarPlayController before = bridge().controller;
        peer.sendParams(1920, 1080, 25, false);
        // The new settings show up in the repository state first; the preferences are then read
        // directly, from the same file setUp wrote.
        assertTrue(await(() -> app.settings.getState().videoWidth == 1920, 5_000));
        SharedPreferences prefs = app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE);
        assertEquals(1920, prefs.getInt("video_width", 0));
        assertEquals(1080, prefs.getInt("video_height", 0));
        assertEquals(25, prefs.getInt("video_fps", 0));
        // The session restarts with the new values: a new controller and a new HELLO.
        assertTrue(await(() -> bridge().controller != null && bridge().controller != before, 5_000));
        assertEquals(1920, bridge().config.videoWidth);
        DripPeer.Received hello = null;
        long deadline = System.currentTimeMillis() + 8_000;
        while (hello == null && System.currentTimeMillis() < deadline) {
            // The first HELLO carried 1280, so every HELLO is rescanned until one with width 1920
            // shows up. Long.valueOf is needed because an Integer would never equal the parsed
            // Long.
            for (DripPeer.Received r : peer.received(DripPeer.HELLO)) {
                if (Long.valueOf(1920).equals(r.json().get("width"))) hello = r;
            }
            Thread.sleep(50);
        }
        assertNotNull("HELLO with the new size", hello);
        assertEquals(1080L, hello.json().get("height"));
        assertEquals(25L, hello.json().get("fps"));
    }

    @Test
    public void aShutdownMessageStopsTheService() throws Exception {
        startAndAwaitLink();
        // The running instance is kept because service.get() is no longer needed once the service
        // stops itself.
        GaldaLioService running = service.get();
        peer.sendShutdown();
        // isStoppedBySelf tells whether the service called stopSelf, as opposed to being stopped
        // from outside.
        assertTrue(await(() -> shadowOf(running).isStoppedBySelf(), 5_000));
        assertTrue(running.stopRequested.get());
    }

    @Test
    public void airPlayIdentityAndPairingKeysAreStoredAndReadBackOnTheNextStart() throws Exception {
        startAndAwaitLink();
        assertTrue(await(() -> bridge().controller != null, 5_000));
        CarPlayController controller = bridge().controller;
        // The state lives under the no-backup files directory, in carplay-state.
        File dir = new File(app.getNoBackupFilesDir(), "carplay-state");
        PairingStore store = bridge().pairingStore;
        assertEquals(dir, store.directory);
        assertTrue(store.identityFile.isFile());
        Properties identity = PairingStore.loadProperties(store.identityFile);
        assertEquals(controller.identity.pairingId, identity.getProperty("pairingId"));
        // An iPhone pairs: the AirPlay pair-setup stores its long-term key.
        byte[] key = new byte[32];
        // The key bytes are 1, 8, 15 and so on; key[31] is 218, which is stored as the byte -38.
        for (int i = 0; i < key.length; i++) key[i] = (byte) (i * 7 + 1);
        controller.pairings.put("11111111-2222-3333-4444-555555555555", key);
        // The file is checked right after put, with no waiting, so storing a pairing writes it at
        // once.
        assertTrue(store.pairingsFile.isFile());

        stopService();
        // The second start has to read the identity and the pairing back from the files, giving a
        // new controller with equal keys.
        startAndAwaitLink();
        assertTrue(await(() -> bridge().controller != null, 5_000));
        CarPlayController next = bridge().controller;
        assertNotSame(controller, next);
        assertEquals(controller.identity.pairingId, next.identity.pairingId);
        assertArrayEquals(controller.identity.privateKey, next.identity.privateKey);
        assertArrayEquals(controller.identity.publicKey, next.identity.publicKey);
        assertArrayEquals(key, next.pairings.get("11111111-2222-3333-4444-555555555555"));
    }
}
