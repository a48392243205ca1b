/*
 * Starting the bridge in wired mode (GaldaLioService ACTION_START, as Android starts it): the MFi
 * step on the local identity imported on the screen (no CH341 adapter), as the status card
 * (BridgeStore) shows it, with that identity stored or broken.
 */
package app.carplay.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dashrelay.galdalio.TestApp.awaitUi;
import static com.dashrelay.galdalio.TestApp.ui;

import android.content.Context;

import app.carplay.bridge.BridgeController;
import app.carplay.bridge.BridgeState;
import app.register.LocalDeviceChannel;
import app.register.MfiCredentialStore;
import com.dashrelay.galdalio.GaldaLioApp;
import com.dashrelay.galdalio.GaldaLioService;
import com.dashrelay.galdalio.MfiTestFiles;
import com.dashrelay.galdalio.TestApp;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class WiredMfiStartTest {
    private GaldaLioApp app;
    private ServiceController<GaldaLioService> service;
    private MfiTestFiles mfi;

    @Before
    public void setUp() throws Exception {
        app = TestApp.fresh();
        app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
            .putString("mode", "WIRED")
            .putBoolean("auto_reconnect", true)
            .commit();
        app = TestApp.restart();
        // Wired mode needs the VPN consent (StartTask checks VpnService.prepare): given earlier.
        ShadowVpnService.setPrepareResult(null);
        mfi = new MfiTestFiles("MFi Start Test", 86_400_000L);
        store().store(mfi.keyDer(), mfi.p7b);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stopService(service);
    }

    private MfiCredentialStore store() {
        return (MfiCredentialStore) app.mfiRepository.credentialStore;
    }

    private void start() {
        service = TestApp.startService();
    }

    @Test
    public void startSignsWithTheImportedIdentityAndWaitsForTheIphone() throws Exception {
        start();
        assertTrue("identity ready: " + ui().statusDetail, awaitUi(s -> "MFi 身份已就绪，等待 iPhone 连接".equals(s.statusDetail), 10_000));
        assertEquals(BridgeState.WAITING_DEVICE, ui().lifecycle);
        LocalDeviceChannel coprocessor = (LocalDeviceChannel) service.get().supervisor.controller.coprocessorSession.coprocessor;
        assertArrayEquals(mfi.p7b, coprocessor.readCertificate());
    }

    @Test
    public void brokenIdentityFileFailsAndReconnectsWithBackoff() throws Exception {
        Files.write(store().file.toPath(), "privateKey=AAAA\n".getBytes(StandardCharsets.ISO_8859_1));
        start();
        assertTrue("failure shown: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.RECONNECTING, 10_000));
        assertEquals("本地 MFi 身份文件不完整，1.5s 后自动重连 (#1)", ui().statusDetail);
        // The retry runs 1.5 s later, meets the same file and backs off further.
        assertTrue("second attempt: " + ui().statusDetail, awaitUi(s -> s.reconnectAttempt == 2, 10_000));
        assertEquals("本地 MFi 身份文件不完整，3.0s 后自动重连 (#2)", ui().statusDetail);
    }

    @Test
    public void stoppingClosesTheControllerWithinTheWait() throws Exception {
        start();
        assertTrue(awaitUi(s -> "MFi 身份已就绪，等待 iPhone 连接".equals(s.statusDetail), 10_000));
        BridgeController bridge = service.get().supervisor;
        CarPlayController controller = bridge.controller;

        long stoppedAt = System.currentTimeMillis();
        assertTrue(TestApp.stopService(service));
        service = null;
        assertTrue(controller.closed);
        assertEquals(0, controller.stopLatch.getCount());
        assertTrue("closed within 2.5 s", System.currentTimeMillis() - stoppedAt < 2_500 + 1_000);
        assertNull(controller.coprocessorSession);
        assertNull(bridge.controller);
    }
}
