/*
 * Starting the bridge in wired mode (GaldaLioService ACTION_START, as Android starts it) with the
 * CH341 backend: the MFi step as the status card (BridgeStore) shows it, with the CH341 + MFi
 * coprocessor stand-in plugged in through Robolectric's USB shadows, or missing.
 */
package app.carplay.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dashrelay.galdalio.TestApp.awaitUi;
import static com.dashrelay.galdalio.TestApp.ui;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import app.carplay.bridge.BridgeController;
import app.carplay.bridge.BridgeState;
import app.carplay.bridge.BridgeUiState;
import app.register.MfiCredentialStore;
import com.dashrelay.galdalio.GaldaLioApp;
import com.dashrelay.galdalio.GaldaLioService;
import com.dashrelay.galdalio.MfiTestFiles;
import com.dashrelay.galdalio.TestApp;
import com.evvelin.xcertplay.transport.UsbPermissionReceiver;
import devices.Ch341MfiAdapter;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Ch341ConnectionShadow.class})
public class WiredMfiStartTest {
    private GaldaLioApp app;
    private ServiceController<GaldaLioService> service;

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
        MfiTestFiles mfi = new MfiTestFiles("MFi Start Test", 86_400_000L);
        ((MfiCredentialStore) app.mfiRepository.deviceFilter).store(mfi.keyDer(), mfi.p7b);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stopService(service);
    }

    private void start() {
        service = TestApp.startService();
    }



    private void answerPermission(Ch341MfiAdapter adapter, boolean granted) {
        if (granted) {
            shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(adapter.device, true);
        }
        Intent intent = new Intent(app.getPackageName() + ".CH341_USB_PERMISSION");
        intent.putExtra(UsbManager.EXTRA_DEVICE, adapter.device);
        intent.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
        app.sendBroadcast(intent);
    }

    private boolean permissionReceiverRegistered() {
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof UsbPermissionReceiver);
    }

    @Test
    public void startAsksForTheAdapterOpensItAndFindsTheCoprocessor() throws Exception {
        Ch341MfiAdapter adapter = Ch341ConnectionShadow.attach(app, false);
        start();
        assertTrue("permission asked: " + ui().statusDetail, awaitUi(s -> "正在请求 MFi 访问权限".equals(s.statusDetail), 10_000));
        assertEquals(BridgeState.STARTING, ui().lifecycle);
        assertTrue(permissionReceiverRegistered());

        answerPermission(adapter, true);
        assertTrue("coprocessor found: " + ui().statusDetail, awaitUi(s -> "MFi 身份已就绪，等待 iPhone 连接".equals(s.statusDetail), 10_000));
        assertEquals(BridgeState.WAITING_DEVICE, ui().lifecycle);
        CarPlayController controller = service.get().supervisor.controller;
        assertNotNull(controller.coprocessorSession);
        assertEquals(0x11, ((app.register.MfiChipChannel) controller.coprocessorSession.coprocessor).address);
        assertTrue(adapter.chip.transactions > 0);
    }

    @Test
    public void missingAdapterFailsAndReconnectsWithBackoff() throws Exception {
        start();
        assertTrue("failure shown: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.RECONNECTING, 10_000));
        assertEquals("MFi CH341 adapter not found ([1a86:5512])，1.5s 后自动重连 (#1)", ui().statusDetail);
        // The retry runs 1.5 s later, meets the same missing adapter and backs off further.
        assertTrue("second attempt: " + ui().statusDetail, awaitUi(s -> s.reconnectAttempt == 2, 10_000));
        assertEquals("MFi CH341 adapter not found ([1a86:5512])，3.0s 后自动重连 (#2)", ui().statusDetail);
    }

    @Test
    public void refusedPermissionFailsAndReconnects() throws Exception {
        Ch341MfiAdapter adapter = Ch341ConnectionShadow.attach(app, false);
        start();
        assertTrue(awaitUi(s -> "正在请求 MFi 访问权限".equals(s.statusDetail), 10_000));
        CarPlayController first = service.get().supervisor.controller;
        answerPermission(adapter, false);
        assertTrue("failure shown: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.RECONNECTING, 10_000));
        assertEquals("MFi USB permission was denied; reconnect the CH341 to retry，1.5s 后自动重连 (#1)", ui().statusDetail);
        // The failed attempt's controller is closed and its receiver gone before the retry.
        assertTrue(first.closed);
        assertTrue(first.stopLatch.await(2500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void stoppingClosesTheControllerAndReleasesItsReceiversWithinTheWait() throws Exception {
        Ch341MfiAdapter adapter = Ch341ConnectionShadow.attach(app, true);
        start();
        assertTrue(awaitUi(s -> "MFi 身份已就绪，等待 iPhone 连接".equals(s.statusDetail), 10_000));
        BridgeController bridge = service.get().supervisor;
        CarPlayController controller = bridge.controller;
        assertTrue(permissionReceiverRegistered());

        long stoppedAt = System.currentTimeMillis();
        assertTrue(TestApp.stopService(service));
        service = null;
        assertTrue(controller.closed);
        assertEquals(0, controller.stopLatch.getCount());
        assertTrue("closed within 2.5 s", System.currentTimeMillis() - stoppedAt < 2_500 + 1_000);
        assertNull(controller.coprocessorSession);
        assertNull(controller.ch341Session);
        assertFalse(permissionReceiverRegistered());
        assertNull(bridge.controller);
    }
}
