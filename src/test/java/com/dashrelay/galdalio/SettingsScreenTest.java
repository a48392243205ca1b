package com.dashrelay.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.carplay.bridge.BridgeMode;
import app.carplay.bridge.BridgeStore;
import app.carplay.bridge.HotspotMode;
import app.carplay.bridge.ScreenContent;

import compose.host.Ui;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen as the Compose stand-in shows it in BridgeMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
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

    private BridgeMainActivity launch() {
        return android.launch(new Intent(app, BridgeMainActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ToggleButton chip(BridgeMainActivity activity, String label) {
        List<View> chips = ScreenDump.find(activity, v -> v instanceof ToggleButton
                && String.valueOf(((ToggleButton) v).getText()).equals(label));
        return chips.isEmpty() ? null : (ToggleButton) chips.get(0);
    }

    private static EditText fieldByHint(BridgeMainActivity activity, String hint) {
        List<View> fields = ScreenDump.find(activity, v -> v instanceof EditText
                && String.valueOf(((EditText) v).getHint()).equals(hint));
        return fields.isEmpty() ? null : (EditText) fields.get(0);
    }

    @Test
    public void screenShowsEverySection() {
        BridgeMainActivity activity = launch();
        String screen = ScreenDump.text(activity);
        // Status card, controls, mode chips, DRIP fields, MFi section, log card and footer.
        assertTrue(screen, ScreenDump.shows(activity, "CarPlay Bridge"));
        assertTrue(screen, ScreenDump.shows(activity, "CarPlay: 未运行"));
        assertTrue(screen, ScreenDump.shows(activity, "DRIP/1 未连接"));
        Button start = ScreenDump.button(activity, "启动桥接");
        assertNotNull(screen, start);
        // The start and back buttons are enabled although their calls pass false under a $default bit.
        assertTrue(start.isEnabled());
        assertTrue(ScreenDump.button(activity, "返回 DashRelay").isEnabled());
        assertNotNull(screen, chip(activity, BridgeMode.WIRED.label));
        assertTrue(chip(activity, BridgeMode.WIRED.label).isChecked());
        assertFalse(chip(activity, BridgeMode.WIRELESS.label).isChecked());
        assertNotNull(screen, fieldByHint(activity, "目标 Host"));
        assertEquals("127.0.0.1", fieldByHint(activity, "目标 Host").getText().toString());
        assertTrue(screen, ScreenDump.shows(activity, "本地 MFi 认证身份 (.pk8 + .p7b)"));
        assertNotNull(screen, ScreenDump.button(activity, "选择私钥 (.pk8)"));
        assertTrue(screen, ScreenDump.shows(activity, "运行日志"));
        assertNotNull(screen, ScreenDump.button(activity, "清空"));
        assertTrue(screen, ScreenDump.shows(activity, "CarPlay Bridge · GPL-3.0-or-later"));
        // The hotspot section belongs to the wireless mode only.
        assertFalse(screen, ScreenDump.shows(activity, "无线热点配置"));
    }

    @Test
    public void typingThePortChangesTheSettingsKeepsTheFieldAndIsStored() {
        BridgeMainActivity activity = launch();
        EditText port = fieldByHint(activity, "端口");
        assertNotNull(ScreenDump.text(activity), port);
        port.requestFocus();
        port.setText("19000");
        idle();
        assertEquals(19000, app.settings.getState().ingestPort);
        assertEquals(19000, TestApp.ui().settings.ingestPort);
        // The same EditText stays on screen (focus and cursor survive the recomposition).
        assertSame(port, fieldByHint(activity, "端口"));
        assertEquals("19000", port.getText().toString());
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "127.0.0.1:19000"));

        // Stored: shown again after the app restarts.
        TestApp.restart();
        BridgeMainActivity again = launch();
        assertEquals(19000, app.settings.getState().ingestPort);
        assertEquals("19000", fieldByHint(again, "端口").getText().toString());
    }

    @Test
    public void wirelessChipShowsTheHotspotSection() {
        BridgeMainActivity activity = launch();
        ToggleButton wireless = chip(activity, BridgeMode.WIRELESS.label);
        assertNotNull(ScreenDump.text(activity), wireless);
        assertTrue(wireless.performClick());
        idle();
        assertEquals(BridgeMode.WIRELESS, app.settings.getState().mode);
        String screen = ScreenDump.text(activity);
        assertTrue(screen, ScreenDump.shows(activity, "无线热点配置"));
        assertTrue(chip(activity, BridgeMode.WIRELESS.label).isChecked());
        assertFalse(chip(activity, BridgeMode.WIRED.label).isChecked());
        // Wi-Fi Direct is the default hotspot mode; the manual fields come with MANUAL.
        assertTrue(chip(activity, HotspotMode.WIFI_P2P.caption).isChecked());
        assertNull(screen, fieldByHint(activity, "系统个人热点名称 (SSID)"));
        assertTrue(chip(activity, HotspotMode.MANUAL.caption).performClick());
        idle();
        assertEquals(HotspotMode.MANUAL, app.settings.getState().hotspotMode);
        assertNotNull(ScreenDump.text(activity), fieldByHint(activity, "系统个人热点名称 (SSID)"));
        assertNotNull(fieldByHint(activity, "热点密码（8~63 位，开放热点可留空）"));
    }

    @Test
    public void switchesWriteTheirFlags() {
        BridgeMainActivity activity = launch();
        List<View> switches = ScreenDump.find(activity, v -> v instanceof Switch);
        assertEquals(2, switches.size());
        Switch audio = (Switch) switches.get(0);
        Switch reconnect = (Switch) switches.get(1);
        boolean audioBefore = app.settings.getState().browserAudioEnabled;
        audio.performClick();
        idle();
        assertEquals(!audioBefore, app.settings.getState().browserAudioEnabled);
        assertEquals(!audioBefore, ((Switch) ScreenDump.find(activity, v -> v instanceof Switch).get(0)).isChecked());
        assertTrue(reconnect.isEnabled());
        boolean reconnectBefore = app.settings.getState().autoReconnect;
        reconnect.performClick();
        idle();
        assertEquals(!reconnectBefore, app.settings.getState().autoReconnect);
    }

    @Test
    public void logCardShowsEntriesAndErrorsInRed() {
        BridgeMainActivity activity = launch();
        BridgeStore.log("DRIP", "已连接 DashRelay", false);
        BridgeStore.log("USB", "iPhone 拒绝了 USB 权限", true);
        idle();
        List<View> lines = ScreenDump.find(activity, v -> v instanceof TextView
                && String.valueOf(((TextView) v).getText()).matches("\\d\\d:\\d\\d:\\d\\d \\[(DRIP\\] 已连接 DashRelay|USB\\] iPhone 拒绝了 USB 权限)"));
        assertEquals(ScreenDump.text(activity), 2, lines.size());
        TextView info = (TextView) lines.get(0);
        TextView error = (TextView) lines.get(1);
        assertTrue(info.getText().toString().endsWith("[DRIP] 已连接 DashRelay"));
        assertTrue(error.getText().toString().endsWith("[USB] iPhone 拒绝了 USB 权限"));
        assertEquals(Ui.argb(ScreenContent.errorRed), error.getCurrentTextColor());
        assertEquals(Ui.argb(ScreenContent.textSecondary), info.getCurrentTextColor());
        assertTrue(ScreenDump.button(activity, "清空").performClick());
        idle();
        assertTrue(TestApp.ui().logs.isEmpty());
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "暂无日志"));
    }
}
