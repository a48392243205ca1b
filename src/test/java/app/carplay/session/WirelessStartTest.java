/*
 * Starting the bridge in wireless mode (GaldaLioService ACTION_START, as Android starts it), one
 * test per hotspot mode: MFi on the imported local identity, the network on the Wi-Fi / Wi-Fi Direct
 * shadows, and the iPhone stand-in (devices.Iphone) brought near: its _carplay-ctrl._tcp service
 * found on this machine, Bluetooth RFCOMM to it, authentication, identification and the Wi-Fi details sent, then
 * the iPhone on the AirPlay receiver, iAP2 through the type-130 tunnel to the CarPlay start and the
 * Bluetooth handoff, and a DashRelay touch reaching the iPhone; each stage as the status card shows
 * it (the status JSON DashRelay gets on each change). Also the manual hotspot's passphrase check and
 * a LocalOnlyHotspot the system stops.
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
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import app.airplay.InterfaceSelector;
import app.airplay.LocalOnlyHotspotShadow;
import app.airplay.P2pGroupShadow;
import app.carplay.bridge.BridgeState;
import app.register.MfiCredentialStore;
import com.dashrelay.galdalio.AndroidPart;
import com.dashrelay.galdalio.GaldaLioApp;
import com.dashrelay.galdalio.GaldaLioService;
import com.dashrelay.galdalio.MfiTestFiles;
import com.dashrelay.galdalio.TestApp;
import devices.Iphone;

import dashrelay.DripPeer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocalOnlyHotspotShadow.class, P2pGroupShadow.class, P2pGroupShadow.ChannelShadow.class, AndroidPart.Rfcomm.class})
public class WirelessStartTest {
    private static final String ON_WIFI = "无线 CarPlay 已切入 Wi-Fi 通道";

    /** DashRelay: it gets a status JSON on every change of the status card. */
    private DripPeer relay;
    private GaldaLioApp app;
    private AndroidPart android;
    private ServiceController<GaldaLioService> service;
    private InetAddress network;
    private Iphone iphone;
    /** What the iPhone said it did. */
    private final List<String> said = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = TestApp.fresh();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
            "android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION");
        MfiTestFiles mfi = new MfiTestFiles("MFi Wireless Test", 86_400_000L);
        ((MfiCredentialStore) app.mfiRepository.credentialStore).store(mfi.keyDer(), mfi.p7b);
        // Android's part: the session's bind of CarPlayVpnService reaches a created service.
        android = new AndroidPart(app);
        P2pGroupShadow.clear();
        // The network the hotspot gives is this machine's: the receiver and the iPhone meet there.
        assertNotNull("this machine has a network interface", InterfaceSelector.chooseInterface(null));
        network = InterfaceSelector.chooseInterface(null).address;
        relay = new DripPeer(0);
        iphone = new Iphone(said::add);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stopService(service);
        iphone.takeAway();
        android.vpn.destroy();
        P2pGroupShadow.ownerAddress = InetAddress.getLoopbackAddress();
        relay.close();
    }

    /** The stages the status card showed, in order, as DashRelay received them. */
    private List<String> details() {
        List<String> shown = new ArrayList<>();
        for (DripPeer.Received received : relay.received()) {
            if (received.type == DripPeer.STATUS) shown.add((String) received.json().get("detail"));
        }
        return shown;
    }

    private void start(Consumer<SharedPreferences.Editor> settings) {
        SharedPreferences.Editor editor = app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
            .putString("mode", "WIRELESS")
            .putBoolean("auto_reconnect", true)
            .putString("ingest_host", relay.getHost()).putInt("ingest_port", relay.getPort());
        settings.accept(editor);
        editor.commit();
        app = TestApp.restart();
        service = TestApp.startService();
    }

    /**
     * The iPhone near, a wireless start until CarPlay runs on Wi-Fi and its screen reaches
     * DashRelay; returns what the iPhone said of the Wi-Fi details it got over Bluetooth.
     */
    private String startUntilCarPlayOnWifi(Consumer<SharedPreferences.Editor> settings) throws Exception {
        android.bringNear(iphone);
        start(settings);
        assertTrue("on Wi-Fi: " + details() + " " + said, awaitUi(s -> ON_WIFI.equals(s.statusDetail), 60_000));
        assertEquals(BridgeState.STREAMING, ui().lifecycle);
        assertNotNull("frames at DashRelay", relay.awaitFrame(DripPeer.VIDEO, 10_000));
        for (String line : said) {
            if (line.contains("Wi-Fi ")) return line;
        }
        throw new AssertionError("no Wi-Fi details: " + said);
    }

    private void assertStages(String ssid) {
        List<String> expected = List.of("热点已就绪 (" + ssid + ")，等待已配对 iPhone 连接", "等待已蓝牙配对的 iPhone",
            "正在通过蓝牙 iAP2 建立无线握手", "无线控制通道运行中，等待 AirPlay 接入", ON_WIFI);
        int at = 0;
        for (String detail : details()) {
            if (at < expected.size() && detail.equals(expected.get(at))) at++;
        }
        assertEquals("stages shown: " + details(), expected.size(), at);
    }

    @Test
    public void manualHotspotStartReachesCarPlayOnWifiAndLeavesBluetooth() throws Exception {
        String wifi = startUntilCarPlayOnWifi(e -> e.putString("hotspot_mode", "MANUAL")
            .putString("manual_ssid", "GaldaLio-Car").putString("manual_passphrase", "car-pass-123"));
        assertStages("GaldaLio-Car");
        // The receiver is advertised on the network.
        CarPlayController controller = service.get().supervisor.controller;
        NsdServiceInfo advertised = shadowOf(app.getSystemService(NsdManager.class)).getRegisteredServiceInfo(controller.advertisement);
        assertEquals("_airplay._tcp", advertised.getServiceType());
        assertEquals(7000, advertised.getPort());
        assertTrue(wifi, wifi.endsWith("Wi-Fi GaldaLio-Car / car-pass-123, receiver " + network.getHostAddress() + ":7000"));
        // The iPhone left Bluetooth: the tunnel carries iAP2 from now on.
        assertTrue("handed off", awaitUi(s -> controller.handedOff, 5_000));
        assertNull(controller.bluetoothEndpoint);
        assertFalse(AndroidPart.bluetooth.isConnected());
        assertEquals(BridgeState.STREAMING, ui().lifecycle);
        // While the tunnel's control loop runs, DashRelay's touch reaches the iPhone as a HID report.
        relay.sendTouch(new double[]{1, 150.2, 100.0, 1});
        assertTrue(said.toString(), awaitUi(s -> said.contains("command hidSendReport 000196006400010000000000"), 5_000));
    }

    @Test
    public void localOnlyHotspotStartReachesCarPlayOnWifi() throws Exception {
        String wifi = startUntilCarPlayOnWifi(e -> e.putString("hotspot_mode", "LOCAL_ONLY_HOTSPOT"));
        assertStages("AndroidShare_4821");
        assertTrue(wifi, wifi.contains("Wi-Fi AndroidShare_4821 / k3v9q2m7x1p4,"));
    }

    @Test
    public void wifiDirectStartReachesCarPlayOnWifi() throws Exception {
        String wifi = startUntilCarPlayOnWifi(e -> e.putString("hotspot_mode", "WIFI_P2P"));
        CarPlayController controller = service.get().supervisor.controller;
        String ssid = controller.tunnelConfig.wireless.ssid;
        assertTrue(ssid, ssid.startsWith("DIRECT-"));
        assertStages(ssid);
        assertTrue(wifi, wifi.contains("Wi-Fi " + ssid + " / " + controller.tunnelConfig.wireless.passphrase + ","));
    }

    @Test
    public void manualHotspotNeedsAPassphraseOf8To63Characters() throws Exception {
        start(e -> e.putString("hotspot_mode", "MANUAL").putString("manual_ssid", "GaldaLio-Car").putString("manual_passphrase", "short12"));
        assertTrue("refused: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.ERROR, 10_000));
        assertEquals("无线热点密码需留空（开放热点）或为 8~63 位字符", ui().statusDetail);
    }

    @Test
    public void unexpectedHotspotStopIsShownAndReconnects() throws Exception {
        startUntilCarPlayOnWifi(e -> e.putString("hotspot_mode", "LOCAL_ONLY_HOTSPOT"));
        CarPlayController first = service.get().supervisor.controller;
        LocalOnlyHotspotShadow.systemStops();
        assertTrue("stop shown: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.RECONNECTING, 10_000));
        assertEquals("系统热点已意外停止，1.5s 后自动重连 (#1)", ui().statusDetail);
        assertTrue(first.closed);
    }
}
