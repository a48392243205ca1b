/*
 * Starting the bridge in wireless mode (GaldaLioService ACTION_START, as Android starts it), one
 * test per hotspot mode: MFi on the imported local identity, the network on the Wi-Fi / Wi-Fi Direct
 * shadows, the iPhone's _carplay-ctrl._tcp service found on this machine, Bluetooth RFCOMM to the
 * iPhone (Robolectric's socket, the iPhone's iAP2 end on its streams), authentication, identification and the
 * Wi-Fi details sent; each stage as the status card shows it (the status JSON DashRelay gets on
 * each change). Then the iPhone on the AirPlay receiver: iAP2 through the type-130 tunnel to the
 * CarPlay start and the Bluetooth handoff, and a DashRelay touch reaching the iPhone; the manual hotspot's passphrase check; a
 * LocalOnlyHotspot the system stops.
 */
package app.carplay.session;

import devices.IphoneLinkSide;
import devices.IphoneStandIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.dashrelay.galdalio.TestApp.awaitUi;
import static com.dashrelay.galdalio.TestApp.ui;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import devices.IphoneStandIn;
import app.airplay.AirPlayDiscovery;
import network.InterfaceCandidate;
import app.airplay.LocalOnlyHotspotShadow;
import app.airplay.P2pGroupShadow;
import app.carplay.bridge.BridgeState;
import app.register.MfiCredentialStore;
import com.dashrelay.galdalio.GaldaLioApp;
import com.dashrelay.galdalio.GaldaLioService;
import com.dashrelay.galdalio.MfiTestFiles;
import com.dashrelay.galdalio.TestApp;
import com.evvelin.xcertplay.network.CarPlayVpnService;
import devices.IphoneLinkSide;
import com.evvelin.xcertplay.transport.RfcommLink;

import dashrelay.DripPeer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocalOnlyHotspotShadow.class, P2pGroupShadow.class, P2pGroupShadow.ChannelShadow.class})
public class WirelessStartTest {
    private static final String IPHONE_BLUETOOTH = "AA:BB:CC:01:02:03";
    private static final String WAITING_FOR_AIRPLAY = "无线控制通道运行中，等待 AirPlay 接入";

    private final ExecutorService iphoneThread = Executors.newSingleThreadExecutor();
    /** DashRelay: it gets a status JSON on every change of the status card. */
    private DripPeer relay;
    private GaldaLioApp app;
    private ServiceController<GaldaLioService> service;
    private ServiceController<CarPlayVpnService> vpn;
    private InetAddress network;
    private JmDNS iphoneMdns;
    private ServerSocket control;
    private InputStream bluetoothSink;
    private BluetoothSocket bluetooth;
    private MfiTestFiles mfi;

    @Before
    public void setUp() throws Exception {
        app = TestApp.fresh();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
            "android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION");
        mfi = new MfiTestFiles("MFi Wireless Test", 86_400_000L);
        ((MfiCredentialStore) app.mfiRepository.deviceFilter).store(mfi.keyDer(), mfi.p7b);
        // Android's part: the session's bind of CarPlayVpnService reaches a created service.
        vpn = Robolectric.buildService(CarPlayVpnService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CarPlayVpnService.class),
            vpn.get().onBind(new Intent(app, CarPlayVpnService.class)));
        P2pGroupShadow.clear();
        // The network the hotspot gives is this machine's: the receiver and the iPhone meet there.
        InterfaceCandidate candidate = AirPlayDiscovery.chooseInterface(null);
        assertNotNull("this machine has a network interface", candidate);
        network = candidate.address;
        P2pGroupShadow.ownerAddress = network;
        relay = new DripPeer(0);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stopService(service);
        vpn.destroy();
        if (bluetoothSink != null) bluetoothSink.close();
        iphoneThread.shutdownNow();
        if (iphoneMdns != null) iphoneMdns.close();
        if (control != null) control.close();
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
     * The iPhone on this network: its CarPlay control service advertised over Bonjour with its
     * Bluetooth address, and its iAP2 end of the RFCOMM link, which answers the link
     * synchronization, authenticates the accessory, identifies it and returns the accessory's next message (the Wi-Fi
     * details), then keeps reading until the test ends.
     */
    private Future<byte[]> iphoneInRange() throws Exception {
        control = new ServerSocket(0, 5, network);
        Thread server = new Thread(() -> {
            while (!control.isClosed()) {
                try (Socket socket = control.accept()) {
                    socket.getInputStream().read(new byte[512]);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            }
        });
        server.setDaemon(true);
        server.start();
        iphoneMdns = JmDNS.create(network, "iphone-test");
        Map<String, String> txt = new HashMap<>();
        txt.put("id", IPHONE_BLUETOOTH);
        ServiceInfo advertised = ServiceInfo.create("_carplay-ctrl._tcp.local.", "Test iPhone", control.getLocalPort(), 0, 0, txt);
        iphoneMdns.registerService(advertised);
        long end = System.currentTimeMillis() + 10000;
        while (!((javax.jmdns.impl.ServiceInfoImpl) advertised).isAnnounced() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Robolectric gives every RFCOMM socket of the process as one instance: the accessory's.
        BluetoothSocket socket = app.getSystemService(BluetoothManager.class).getAdapter()
            .getRemoteDevice(IPHONE_BLUETOOTH).createRfcommSocketToServiceRecord(RfcommLink.IAP2_SERVICE);
        bluetooth = socket;
        ShadowBluetoothSocket radio = shadowOf(socket);
        bluetoothSink = radio.getOutputStreamSink();
        return iphoneThread.submit(() -> {
            IphoneLinkSide phone = new IphoneLinkSide(radio.getOutputStreamSink(), radio.getInputStreamFeeder());
            phone.synchronize(512);
            phone.authenticate(mfi.p7b, false);
            phone.identify();
            byte[] wifi = phone.receiveMessage();
            iphoneThread.execute(() -> {
                try {
                    while (radio.getOutputStreamSink().read() >= 0) {
                        // The accessory's later packets; the pipes stay alive while this reads.
                    }
                } catch (Exception ignored) {
                }
            });
            return wifi;
        });
    }

    /** Runs a wireless start until the iPhone has the Wi-Fi details; returns them as text. */
    private String startUntilTheIphoneHasTheNetwork(Consumer<SharedPreferences.Editor> settings) throws Exception {
        Future<byte[]> iphone = iphoneInRange();
        start(settings);
        assertTrue("control channel up: " + details(), awaitUi(s -> WAITING_FOR_AIRPLAY.equals(s.statusDetail), 60_000));
        assertEquals(BridgeState.CONNECTING, ui().lifecycle);
        return new String(iphone.get(5, TimeUnit.SECONDS), StandardCharsets.ISO_8859_1);
    }

    private void assertStages(String ssid) {
        List<String> expected = List.of("热点已就绪 (" + ssid + ")，等待已配对 iPhone 连接", "等待已蓝牙配对的 iPhone",
            "正在通过蓝牙 iAP2 建立无线握手", WAITING_FOR_AIRPLAY);
        int at = 0;
        for (String detail : details()) {
            if (at < expected.size() && detail.equals(expected.get(at))) at++;
        }
        assertEquals("stages shown: " + details(), expected.size(), at);
    }

    @Test
    public void manualHotspotStartReachesTheControlChannel() throws Exception {
        String wifi = startUntilTheIphoneHasTheNetwork(e -> e.putString("hotspot_mode", "MANUAL")
            .putString("manual_ssid", "GaldaLio-Car").putString("manual_passphrase", "car-pass-123"));
        assertStages("GaldaLio-Car");
        // The receiver is advertised on the network.
        NsdServiceInfo advertised = shadowOf(app.getSystemService(NsdManager.class))
            .getRegisteredServiceInfo(service.get().supervisor.controller.advertisement);
        assertEquals("_airplay._tcp", advertised.getServiceType());
        assertEquals(7000, advertised.getPort());
        assertTrue(wifi.contains("GaldaLio-Car"));
        assertTrue(wifi.contains("car-pass-123"));
        assertTrue(wifi.contains(network.getHostAddress()));
    }

    @Test
    public void localOnlyHotspotStartReachesTheControlChannel() throws Exception {
        String wifi = startUntilTheIphoneHasTheNetwork(e -> e.putString("hotspot_mode", "LOCAL_ONLY_HOTSPOT"));
        assertStages("AndroidShare_4821");
        assertTrue(wifi.contains("AndroidShare_4821"));
        assertTrue(wifi.contains("k3v9q2m7x1p4"));
    }

    @Test
    public void wifiDirectStartReachesTheControlChannel() throws Exception {
        String wifi = startUntilTheIphoneHasTheNetwork(e -> e.putString("hotspot_mode", "WIFI_P2P"));
        CarPlayController controller = service.get().supervisor.controller;
        String ssid = controller.tunnelConfig.wireless.ssid;
        assertTrue(ssid, ssid.startsWith("DIRECT-"));
        assertStages(ssid);
        assertTrue(wifi.contains(ssid));
        assertTrue(wifi.contains(controller.tunnelConfig.wireless.passphrase));
    }

    @Test
    public void airPlayTunnelCarriesIap2ToTheCarPlayStartAndTakesOverFromBluetooth() throws Exception {
        startUntilTheIphoneHasTheNetwork(e -> e.putString("hotspot_mode", "MANUAL")
            .putString("manual_ssid", "GaldaLio-Car").putString("manual_passphrase", "car-pass-123"));
        // The iPhone joins the network and connects to the receiver the Wi-Fi details named.
        try (IphoneStandIn airplay = new IphoneStandIn(network, 7000)) {
            airplay.pairSetup("3939");
            airplay.pairVerify();
            airplay.setupSession("Test iPhone");
            Map<String, Object> stream = new HashMap<>();
            stream.put("type", 130);
            stream.put("streamConnectionID", 42L);
            int dataPort = ((Number) airplay.setupStream(stream).get("dataPort")).intValue();
            try (IphoneStandIn.TunnelEnd tunnel = airplay.openTunnel(dataPort, 42L)) {
                IphoneLinkSide phone = new IphoneLinkSide(tunnel.in, tunnel.out);
                phone.synchronize(512);
                // The accessory authenticates with the imported certificate; wireless CarPlay is available.
                byte[] start = phone.startWirelessCarPlay(mfi.p7b);
                assertTrue(new String(start, StandardCharsets.ISO_8859_1).contains("car-pass-123"));
                assertTrue("on Wi-Fi: " + details(), awaitUi(s -> "无线 CarPlay 已切入 Wi-Fi 通道".equals(s.statusDetail), 10_000));
                assertEquals(BridgeState.STREAMING, ui().lifecycle);
                // The iPhone leaves Bluetooth: the tunnel carries iAP2 from now on.
                CarPlayController controller = service.get().supervisor.controller;
                Map<String, Object> command = new HashMap<>();
                command.put("type", "disableBluetooth");
                airplay.plistRequest("POST", "/command", command);
                assertTrue("handed off", awaitUi(s -> controller.handedOff, 5_000));
                assertNull(controller.bluetoothEndpoint);
                assertFalse(bluetooth.isConnected());
                assertEquals(BridgeState.STREAMING, ui().lifecycle);
                // While the tunnel's control loop runs, DashRelay's touch reaches the iPhone as a HID
                // report, scaled from the screen stream's size (half the display's) to the display's.
                Map<String, Object> screen = new HashMap<>();
                screen.put("type", 110);
                screen.put("widthPixels", (long) controller.airPlayConfig.main.widthPixels / 2);
                screen.put("heightPixels", (long) controller.airPlayConfig.main.heightPixels / 2);
                airplay.setupStream(screen);
                relay.sendTouch(new double[]{1, 150.2, 100.0, 1});
                Map<String, Object> touch = airplay.readCommand();
                assertEquals("hidSendReport", touch.get("type"));
                assertArrayEquals(new byte[]{0, 1, 0x2C, 0x01, (byte) 0xC8, 0, 1, 0, 0, 0, 0, 0}, (byte[]) touch.get("hidReport"));
            }
        }
    }

    @Test
    public void manualHotspotNeedsAPassphraseOf8To63Characters() throws Exception {
        start(e -> e.putString("hotspot_mode", "MANUAL").putString("manual_ssid", "GaldaLio-Car").putString("manual_passphrase", "short12"));
        assertTrue("refused: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.ERROR, 10_000));
        assertEquals("无线热点密码需留空（开放热点）或为 8~63 位字符", ui().statusDetail);
    }

    @Test
    public void unexpectedHotspotStopIsShownAndReconnects() throws Exception {
        startUntilTheIphoneHasTheNetwork(e -> e.putString("hotspot_mode", "LOCAL_ONLY_HOTSPOT"));
        CarPlayController first = service.get().supervisor.controller;
        LocalOnlyHotspotShadow.systemStops();
        assertTrue("stop shown: " + ui().statusDetail, awaitUi(s -> s.lifecycle == BridgeState.RECONNECTING, 10_000));
        assertEquals("系统热点已意外停止，1.5s 后自动重连 (#1)", ui().statusDetail);
        assertTrue(first.closed);
    }
}
