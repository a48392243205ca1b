package com.dashrelay.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import app.carplay.bridge.BridgeSettings;
import app.carplay.bridge.BridgeLogEntry;
import app.register.MfiCredentialStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class BridgeMainActivityTest {
    private GaldaLioApp app;
    private AndroidPart android;

    @Before
    public void setUp() {
        app = TestApp.fresh();
        android = new AndroidPart(app);
    }

    @After
    public void tearDown() {
        android.finish();
    }

    private BridgeMainActivity launch(Intent intent) {
        return android.launch(intent);
    }

    private BridgeMainActivity launch() {
        return launch(new Intent(app, BridgeMainActivity.class));
    }

    private void click(BridgeMainActivity activity, String label) {
        Button button = ScreenDump.button(activity, label);
        assertNotNull("no button \"" + label + "\" on\n" + ScreenDump.text(activity), button);
        assertTrue(button.performClick());
        android.pump(activity);
    }

    private boolean logged(String text) {
        for (Object entry : TestApp.ui().logs) {
            if (((BridgeLogEntry) entry).message.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screenShowsStoredSettings() {
        app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
                .putString("ingest_host", "headunit.local").putInt("ingest_port", 19001)
                .putInt("video_width", 1280).putInt("video_fps", 30).commit();
        TestApp.restart();
        BridgeMainActivity activity = launch();
        String screen = ScreenDump.text(activity);
        assertNotNull(screen, ScreenDump.field(activity, "headunit.local"));
        assertNotNull(screen, ScreenDump.field(activity, "19001"));
        assertNotNull(screen, ScreenDump.field(activity, "1280"));
        assertNotNull(screen, ScreenDump.field(activity, "30"));
        assertTrue(screen, ScreenDump.shows(activity, "headunit.local:19001"));
    }

    private void storeIdentity() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
        ((MfiCredentialStore) app.mfiRepository.credentialStore).store(files.keyDer(), files.p7b);
    }

    @Test
    public void startRunsTheServiceWithItsNotification() throws Exception {
        storeIdentity();
        BridgeMainActivity activity = launch();
        String idle = GaldaLioService.statusText(TestApp.ui());
        click(activity, "启动桥接");
        assertTrue(android.events.toString(), android.events.contains("service started: " + GaldaLioService.ACTION_START));
        GaldaLioService service = android.service();
        assertNotNull(service);
        assertEquals(GaldaLioService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // The notification follows the status as the bridge moves on from idle.
        assertTrue(android.events.toString(), android.runUntil(activity, 5000,
                () -> android.notificationText() != null && !idle.equals(android.notificationText())));
        assertEquals(service.lastNotificationText, android.notificationText());
    }

    @Test
    public void stopStopsTheService() throws Exception {
        storeIdentity();
        BridgeMainActivity activity = launch();
        click(activity, "启动桥接");
        assertNotNull(android.service());
        activity.setBridgeRunning(true);
        android.pump(activity);
        click(activity, "停止桥接");
        assertTrue(android.events.toString(), android.events.contains("service destroyed (stopped by the app)"));
        assertTrue(android.runUntil(activity, 5000, () -> logged("桥接服务已停止")));
        assertFalse(TestApp.ui().isRunning);
        assertNotNull(ScreenDump.text(activity), ScreenDump.button(activity, "启动桥接"));
    }

    @Test
    public void reconnectAsksTheServiceToReconnect() throws Exception {
        storeIdentity();
        BridgeMainActivity activity = launch();
        click(activity, "启动桥接");
        activity.setBridgeRunning(true);
        android.pump(activity);
        click(activity, "重新连接");
        assertTrue(android.events.toString(), android.events.contains("service started: " + GaldaLioService.ACTION_RECONNECT));
        assertTrue(TestApp.ui().isRunning);
    }

    @Test
    public void returnOpensDashRelay() {
        BridgeMainActivity activity = launch();
        click(activity, "返回 DashRelay");
        assertTrue(android.events.toString(), android.events.contains("DashRelay opened"));
    }

    @Test
    public void launchExtrasChangeTheSettingsAndStartTheBridge() {
        Intent intent = new Intent(app, BridgeMainActivity.class)
                .putExtra("com.dashrelay.extra.INGEST_HOST", " relay.local ")
                .putExtra("com.dashrelay.extra.INGEST_PORT", 19333)
                .putExtra("com.dashrelay.extra.VIDEO_FPS", 30)
                .putExtra("com.dashrelay.extra.BROWSER_AUDIO", true);
        BridgeMainActivity activity = launch(intent);
        BridgeSettings settings = app.settings.getState();
        assertEquals("relay.local", settings.ingestHost);
        assertEquals(19333, settings.ingestPort);
        assertEquals(30, settings.videoFps);
        assertTrue(settings.browserAudioEnabled);
        assertEquals(1120, settings.videoWidth);
        assertNotNull(ScreenDump.text(activity), ScreenDump.field(activity, "19333"));
        // The launch also asks for an auto-start.
        assertTrue(android.events.toString(), android.runUntil(activity, 2000,
                () -> android.events.contains("service started: " + GaldaLioService.ACTION_START)));
        assertFalse((Boolean) activity.startTrigger.getValue());
    }

    @Test
    public void stopBroadcastStopsTheService() throws Exception {
        storeIdentity();
        ShadowVpnService.setPrepareResult(null); // the VPN consent was given before
        android.pump(null);
        app.startForegroundService(new Intent(app, GaldaLioService.class).setAction(GaldaLioService.ACTION_START));
        android.pump(null);
        GaldaLioService service = android.service();
        assertNotNull(service);
        app.sendBroadcast(new Intent(GaldaLioService.ACTION_STOP_FROM_RELAY));
        android.pump(null);
        assertTrue(service.stopRequested.get());
        assertTrue(android.events.toString(), android.runUntil(null, 2000, () -> android.events.contains("service destroyed (stopped itself)")));
        assertTrue(logged("DashRelay 已停止中继"));
    }
}
