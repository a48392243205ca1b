/*
 * The wired CarPlay path after the MFi step, as GaldaLioService runs it: the iPhone stand-in on
 * USB (Robolectric's USB shadows, Apple 0x05AC, the CarPlay configuration), one test per hop, each
 * stage read from the status card (BridgeStore); the iPhone's steps are the stand-in's (devices.Iphone),
 * taken one by one here.
 */
package app.carplay.session;

import devices.Iphone;
import devices.IphoneStandIn;
import devices.IphoneLinkSide;
import static devices.IphoneLinkSide.id;
import static devices.IphoneLinkSide.concat;
import static devices.IphoneLinkSide.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dashrelay.galdalio.TestApp.awaitUi;
import static com.dashrelay.galdalio.TestApp.ui;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import app.carplay.bridge.BridgeState;
import app.register.MfiCredentialStore;
import com.dashrelay.galdalio.AndroidPart;
import com.dashrelay.galdalio.GaldaLioApp;
import com.dashrelay.galdalio.GaldaLioService;
import com.dashrelay.galdalio.MfiTestFiles;
import com.dashrelay.galdalio.TestApp;
import devices.IphoneUsb;

import java.time.Duration;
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
public class WiredCarPlayTest {
    private GaldaLioApp app;
    private ServiceController<GaldaLioService> service;
    private IphoneUsb iphone;
    private Iphone phone;
    private AndroidPart android;
    private ServiceController<TunVpnService> vpn;
    private MfiTestFiles mfi;
    private IphoneStandIn airPlay;

    @Before
    public void setUp() throws Exception {
        app = TestApp.fresh();
        app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
            .putString("mode", "WIRED")
            .putBoolean("auto_reconnect", false)
            .commit();
        app = TestApp.restart();
        ShadowVpnService.setPrepareResult(null);
        new java.io.File(app.getNoBackupFilesDir(), "carplay-state/lockdown-pair-record.properties").delete();
        phone = new Iphone(line -> { });
        mfi = new MfiTestFiles("Wired Test", 86_400_000L);
        // The imported local identity: the MFi step passes on its own.
        ((MfiCredentialStore) app.mfiRepository.credentialStore).store(mfi.keyDer(), mfi.p7b);
        // Android binds the CarPlay VPN service the session asks for.
        android = new AndroidPart(app);
        vpn = android.vpn;
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stopService(service);
        if (iphone != null) phone.unplug();
        vpn.destroy();
    }

    private void start() {
        service = TestApp.startService();
    }

    /** The iPhone on USB (CarPlay configuration), its permission held or not; its steps are taken by the test. */
    private void plugIn(boolean permissionGranted) {
        iphone = Ch341ConnectionShadow.attachIphone(app, permissionGranted);
        phone.usb = iphone;
    }

    private void awaitDetail(String detail) throws InterruptedException {
        assertTrue("expected \"" + detail + "\", status: " + ui().statusDetail, awaitUi(s -> detail.equals(s.statusDetail), 10_000));
    }

    /** Android's answer to the iPhone's permission request. */
    private void answerPermission(boolean granted) {
        if (granted) {
            shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(iphone.device, true);
        }
        Intent intent = new Intent(app.getPackageName() + ".IPHONE_USB_PERMISSION");
        intent.putExtra(UsbManager.EXTRA_DEVICE, iphone.device);
        intent.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
        app.sendBroadcast(intent);
    }

    private static byte[] readFully(java.io.InputStream in, int count) throws java.io.IOException {
        byte[] bytes = new byte[count];
        for (int got = 0; got < count; ) got += in.read(bytes, got, count - got);
        return bytes;
    }

    /** Start with the iPhone plugged in and its permission granted on request, up to USBMUX. */
    private void startToUsbmux() throws Exception {
        plugIn(false);
        start();
        awaitDetail("请在弹窗中授予 iPhone USB 访问权限");
        answerPermission(true);
        awaitDetail("正在打开 iPhone USB 数据通道");
        awaitFromHost(IphoneUsb.USBMUX);
        phone.answerUsbmux(2);
        awaitDetail("正在与 iPhone 进行 Lockdown 配对");
    }

    /** The iPhone's lockdownd answers the host until it pairs, then the data paths come next. */
    private void pairLockdown() throws Exception {
        awaitFromHost(IphoneUsb.USBMUX);
        phone.serveLockdown();
        awaitDetail("正在挂载 NCM / AirPlay 网络通道");
        // The VPN service is bound on the main looper before the NCM tunnel goes up.
        assertTrue(awaitUi(s -> service.get().supervisor.controller.ncmTunnel != null, 10_000));
    }

    private java.util.Properties storedPairRecord() throws Exception {
        java.util.Properties record = new java.util.Properties();
        java.io.File file = new java.io.File(app.getNoBackupFilesDir(), "carplay-state/lockdown-pair-record.properties");
        if (!file.isFile()) return null;
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            record.load(in);
        }
        return record;
    }

    @Test
    public void attachedIphoneIsAskedForPermissionAndGetsTheCarPlayRequest() throws Exception {
        plugIn(false);
        start();
        awaitDetail("请在弹窗中授予 iPhone USB 访问权限");
        assertEquals(BridgeState.CONNECTING, ui().lifecycle);
        assertTrue(iphone.controlRequests.isEmpty());

        answerPermission(true);
        // The CarPlay vendor request (device-to-host vendor request 0x52, one byte) went first.
        awaitDetail("正在打开 iPhone USB 数据通道");
        assertEquals(1, iphone.controlRequests.size());
        assertArrayEquals(new int[]{0xC0, 0x52, 0, 4}, iphone.controlRequests.get(0));
    }

    @Test
    public void iphoneRefusingTheCarPlayRequestFails() throws Exception {
        plugIn(true);
        iphone.carPlayEnabled = false;
        start();
        awaitDetail("CarPlay configuration request transferred -1 of 1 bytes");
        assertEquals(1, iphone.controlRequests.size());
    }

    @Test
    public void iphoneSwitchingToCarPlayModeIsTakenAgainAfterItReEnumerates() throws Exception {
        iphone = new IphoneUsb(false);
        phone.usb = iphone;
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(iphone.device, true);
        start();
        awaitDetail("iPhone 正在切换至 CarPlay USB 模式");
        assertEquals(1, iphone.controlRequests.size());
        CarPlayController controller = service.get().supervisor.controller;
        // The iPhone leaves USB and comes back in its CarPlay configuration under a new address.
        android.detach(iphone);
        plugIn(false);
        android.attach(iphone);
        awaitDetail("请在弹窗中授予 iPhone USB 访问权限");
        answerPermission(true);
        // Straight to USBMUX in the same session: no second CarPlay request.
        awaitFromHost(IphoneUsb.USBMUX);
        phone.answerUsbmux(2);
        awaitDetail("正在与 iPhone 进行 Lockdown 配对");
        assertTrue(iphone.controlRequests.isEmpty());
        assertSame(controller, service.get().supervisor.controller);
    }

    @Test
    public void usbmuxVersionExchangeOpensTheDataPath() throws Exception {
        startToUsbmux();
        CarPlayController controller = service.get().supervisor.controller;
        assertEquals(2, controller.usbmuxSession.muxVersion);
        assertEquals(BridgeState.CONNECTING, ui().lifecycle);
    }

    @Test
    public void lockdownPairsAndSavesTheRecord() throws Exception {
        startToUsbmux();
        // The user taps Trust on the iPhone only after the first Pair request.
        phone.lockdown.pendingAnswers = 1;
        pairLockdown();
        assertEquals(java.util.Arrays.asList("GetValue:DevicePublicKey", "GetValue:WiFiAddress", "Pair(pending)", "Pair"), phone.lockdown.requests);
        java.util.Properties record = storedPairRecord();
        assertNotNull(record);
        assertEquals(phone.lockdown.pairedHostId, record.getProperty("hostId"));
        assertEquals(phone.lockdown.pairedSystemBuid, record.getProperty("systemBuid"));
        assertEquals("aa:bb:cc:dd:ee:01", record.getProperty("wifiMac"));
    }

    /** Stops the bridge, unplugs the iPhone and plugs it in again (permission kept), then starts. */
    private void restartWithIphoneReplugged() throws Exception {
        assertTrue(TestApp.stopService(service));
        service = null;
        android.detach(iphone);
        plugIn(true);
        start();
        awaitDetail("正在打开 iPhone USB 数据通道");
        awaitFromHost(IphoneUsb.USBMUX);
        phone.answerUsbmux(2);
        awaitDetail("正在与 iPhone 进行 Lockdown 配对");
        awaitFromHost(IphoneUsb.USBMUX);
        phone.acceptLockdown();
    }

    @Test
    public void storedRecordIsReusedOnTheNextStart() throws Exception {
        startToUsbmux();
        pairLockdown();
        restartWithIphoneReplugged();
        assertEquals("StartSession", phone.lockdown.serveOne());
        // Then over TLS, the host showing the pairing's host certificate.
        assertEquals("GetValue", phone.lockdown.serveOne());
        assertTrue(phone.lockdown.hostCertificateChecked);
        awaitDetail("正在挂载 NCM / AirPlay 网络通道");
        assertEquals(java.util.Arrays.asList("GetValue:DevicePublicKey", "GetValue:WiFiAddress", "Pair", "StartSession", "GetValue:DeviceName"), phone.lockdown.requests);
        assertEquals(phone.lockdown.pairedHostId, storedPairRecord().getProperty("hostId"));
    }

    @Test
    public void recordTheIphoneNoLongerKnowsIsDeleted() throws Exception {
        startToUsbmux();
        pairLockdown();
        phone.lockdown.pairedHostId = "forgotten";
        restartWithIphoneReplugged();
        assertEquals("StartSession", phone.lockdown.serveOne());
        awaitDetail("Lockdown refused the request: InvalidHostID");
        assertEquals(null, storedPairRecord());
    }

    @Test
    public void usbmuxVersionZeroIsRefused() throws Exception {
        plugIn(false);
        start();
        awaitDetail("请在弹窗中授予 iPhone USB 访问权限");
        answerPermission(true);
        awaitDetail("正在打开 iPhone USB 数据通道");
        awaitFromHost(IphoneUsb.USBMUX);
        phone.answerUsbmux(0);
        awaitDetail("USBMUX version exchange failed: Unsupported USBMUX version 0.0");
    }

    @Test
    public void refusedIphonePermissionFails() throws Exception {
        plugIn(false);
        start();
        awaitDetail("请在弹窗中授予 iPhone USB 访问权限");
        answerPermission(false);
        assertTrue(awaitUi(s -> s.statusDetail.startsWith("iPhone USB permission was denied"), 10_000));
        assertTrue(iphone.controlRequests.isEmpty());
    }

    /** Up to the data paths, then the iPhone's side of the iAP2 link: link sync and its MFi authentication of the accessory. */
    private IphoneLinkSide startToAuthenticated(boolean refuse) throws Exception {
        startToUsbmux();
        pairLockdown();
        IphoneLinkSide link = new IphoneLinkSide(iphone.fromHost(IphoneUsb.IAP2), iphone.toHost(IphoneUsb.IAP2));
        link.synchronize(512);
        link.authenticate(mfi.p7b, refuse);
        return link;
    }

    /** Authenticated, then identified. */
    private IphoneLinkSide startToIdentified() throws Exception {
        IphoneLinkSide link = startToAuthenticated(false);
        link.identify();
        return link;
    }

    /** Runs the main looper (service binding, broadcasts) until the host sent something on the interface. */
    private void awaitFromHost(int interfaceNumber) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (iphone.fromHost(interfaceNumber).available() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("nothing from the host; status: " + ui().statusDetail, iphone.fromHost(interfaceNumber).available() > 0);
    }

    /** Identified, wired CarPlay offered; returns the accessory's announcement (DeviceInformationUpdate). */
    private byte[] startToAnnounced(IphoneLinkSide link) throws Exception {
        awaitDetail("有线 CarPlay 控制通道已建立，等待投屏");
        link.sendControl(IphoneLinkSide.wiredAvailability(true));
        awaitFromHost(IphoneUsb.IAP2);
        byte[] announcement = link.receiveMessage();
        assertEquals("有线 CarPlay 控制通道已建立，等待投屏", ui().statusDetail);
        return announcement;
    }

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private static byte[] randomMac() {
        byte[] mac = new byte[6];
        RANDOM.nextBytes(mac);
        mac[0] = (byte) ((mac[0] & 0xFE) | 0x02);
        return mac;
    }

    /** An ICMPv6 echo request (IPv6 header and 8 bytes) from source to destination. */
    private static byte[] echoRequest(byte[] source, byte[] destination, int id) {
        byte[] packet = new byte[48];
        packet[0] = 0x60;
        packet[5] = 8;
        packet[6] = 58;
        packet[7] = (byte) 255;
        System.arraycopy(source, 0, packet, 8, 16);
        System.arraycopy(destination, 0, packet, 24, 16);
        packet[40] = (byte) 128;
        packet[44] = (byte) (id >> 8);
        packet[45] = (byte) id;
        return packet;
    }

    private static byte[] frame(byte[] destinationMac, byte[] sourceMac, byte[] packet) {
        return concat(destinationMac, sourceMac, new byte[]{(byte) 0x86, (byte) 0xDD}, packet);
    }

    private static void le16(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }

    private static int le16(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
    }

    /** An NTB16 as the iPhone sends it: NTH16, the frames 4-aligned, then the NDP16 pointing at them. */
    private static byte[] ntb16(int sequence, byte[]... frames) {
        int offset = 12;
        int[] index = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            index[i] = offset;
            offset = (offset + frames[i].length + 3) & ~3;
        }
        int ndp = offset;
        int ndpLength = 8 + 4 * (frames.length + 1);
        byte[] ntb = new byte[ndp + ndpLength];
        System.arraycopy("NCMH".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, ntb, 0, 4);
        le16(ntb, 4, 12);
        le16(ntb, 6, sequence);
        le16(ntb, 8, ntb.length);
        le16(ntb, 10, ndp);
        System.arraycopy("NCM0".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, ntb, ndp, 4);
        le16(ntb, ndp + 4, ndpLength);
        for (int i = 0; i < frames.length; i++) {
            System.arraycopy(frames[i], 0, ntb, index[i], frames[i].length);
            le16(ntb, ndp + 8 + 4 * i, index[i]);
            le16(ntb, ndp + 10 + 4 * i, frames[i].length);
        }
        return ntb;
    }

    /** The iPhone's link-local address, made from its MAC like the host's. */
    private static byte[] linkLocal(byte[] mac) throws java.io.IOException {
        return com.evvelin.xcertplay.transport.NcmTunnel.linkLocal(mac).getAddress();
    }

    @Test
    public void ncmFramesFromTheIphoneReachTheVpnInterface() throws Exception {
        startToUsbmux();
        pairLockdown();
        byte[] mac = randomMac();
        com.evvelin.xcertplay.transport.NcmTunnel tunnel = service.get().supervisor.controller.ncmTunnel;
        byte[] host = tunnel.address.getAddress();
        byte[] allNodes = new byte[16];
        allNodes[0] = (byte) 0xFF;
        allNodes[1] = 2;
        allNodes[15] = 1;
        byte[] first = echoRequest(linkLocal(mac), allNodes, 1);
        byte[] second = echoRequest(linkLocal(mac), host, 2);
        // Two frames in one NTB, the first to the all-nodes group, the second to the host, padded to 64 bytes.
        byte[] padded = java.util.Arrays.copyOf(frame(tunnel.hostMac, mac, second), 64);
        iphone.toHost(IphoneUsb.NCM_DATA).write(ntb16(0, frame(new byte[]{0x33, 0x33, 0, 0, 0, 1}, mac, first), padded));
        assertArrayEquals(first, vpn.get().written.poll(10, TimeUnit.SECONDS));
        assertArrayEquals(second, vpn.get().written.poll(10, TimeUnit.SECONDS));
        assertArrayEquals(mac, tunnel.iphoneMac);
    }

    @Test
    public void vpnPacketsReachTheIphoneAsNcmFrames() throws Exception {
        startToUsbmux();
        pairLockdown();
        CarPlayController controller = service.get().supervisor.controller;
        byte[] mac = randomMac();
        // The iPhone's first frame tells the host its MAC.
        byte[] hello = echoRequest(linkLocal(mac), controller.ncmTunnel.address.getAddress(), 1);
        iphone.toHost(IphoneUsb.NCM_DATA).write(ntb16(0, frame(controller.ncmTunnel.hostMac, mac, hello)));
        assertNotNull(vpn.get().written.poll(10, TimeUnit.SECONDS));

        byte[] reply = echoRequest(controller.ncmTunnel.address.getAddress(), linkLocal(mac), 2);
        reply[40] = (byte) 129;
        vpn.get().toRead.add(reply);
        byte[] sent = frameToIphone();
        assertArrayEquals(mac, java.util.Arrays.copyOfRange(sent, 0, 6));
        assertArrayEquals(reply, java.util.Arrays.copyOfRange(sent, 14, sent.length));
    }

    /** The next frame the host sends on the NCM data interface: one Ethernet frame (IPv6) in one NTB16. */
    private byte[] frameToIphone() throws Exception {
        awaitFromHost(IphoneUsb.NCM_DATA);
        java.io.InputStream fromHost = iphone.fromHost(IphoneUsb.NCM_DATA);
        byte[] header = readFully(fromHost, 12);
        assertEquals("NCMH", new String(header, 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
        byte[] ntb = concat(header, readFully(fromHost, le16(header, 8) - 12));
        int ndp = le16(ntb, 10);
        assertEquals("NCM0", new String(ntb, ndp, 4, java.nio.charset.StandardCharsets.US_ASCII));
        int index = le16(ntb, ndp + 8);
        int length = le16(ntb, ndp + 10);
        assertEquals(0, le16(ntb, ndp + 12));
        byte[] sent = java.util.Arrays.copyOfRange(ntb, index, index + length);
        assertEquals(0, sent[6] & 1);
        assertArrayEquals(new byte[]{(byte) 0x86, (byte) 0xDD}, java.util.Arrays.copyOfRange(sent, 12, 14));
        return sent;
    }

    @Test
    public void neighbourSolicitationForTheHostIsAnsweredWithItsMac() throws Exception {
        startToUsbmux();
        pairLockdown();
        com.evvelin.xcertplay.transport.NcmTunnel tunnel = service.get().supervisor.controller.ncmTunnel;
        byte[] mac = randomMac();
        byte[] host = tunnel.address.getAddress();
        // Sent to the host's solicited-node group ff02::1:ffXX:XXXX, target the host's address.
        byte[] group = {(byte) 0xFF, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, (byte) 0xFF, host[13], host[14], host[15]};
        byte[] solicitation = concat(echoRequest(linkLocal(mac), group, 0), host);
        solicitation[5] = 24;
        solicitation[40] = (byte) 135;
        iphone.toHost(IphoneUsb.NCM_DATA).write(ntb16(0, frame(new byte[]{0x33, 0x33, (byte) 0xFF, host[13], host[14], host[15]}, mac, solicitation)));

        byte[] sent = frameToIphone();
        assertArrayEquals(mac, java.util.Arrays.copyOfRange(sent, 0, 6));
        byte[] advert = java.util.Arrays.copyOfRange(sent, 14, sent.length);
        assertEquals(136, advert[40] & 0xFF);
        assertArrayEquals(host, java.util.Arrays.copyOfRange(advert, 8, 24));
        assertArrayEquals(linkLocal(mac), java.util.Arrays.copyOfRange(advert, 24, 40));
        assertArrayEquals(host, java.util.Arrays.copyOfRange(advert, 48, 64));
        assertArrayEquals(tunnel.hostMac, java.util.Arrays.copyOfRange(advert, 66, 72));
        // The checksum over the pseudo-header and the message folds to 0xFFFF.
        int sum = 32 + 58;
        for (int i = 8; i < 72; i += 2) sum += ((advert[i] & 0xFF) << 8) | (advert[i + 1] & 0xFF);
        while ((sum >> 16) != 0) sum = (sum & 0xFFFF) + (sum >>> 16);
        assertEquals(0xFFFF, sum);
        // The solicitation is answered, not passed to the VPN interface.
        assertNull(vpn.get().written.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void iphoneRefusingTheAuthenticationFails() throws Exception {
        startToAuthenticated(true);
        awaitDetail("The iPhone rejected the MFi authentication");
    }

    @Test
    public void availabilityUpdateIsReadAndTheReceiverAnnounced() throws Exception {
        IphoneLinkSide link = startToIdentified();
        byte[] announcement = startToAnnounced(link);
        awaitDetail("有线 CarPlay 控制通道已建立，等待投屏");
        assertEquals(BridgeState.CONNECTING, ui().lifecycle);
        CarPlayController controller = service.get().supervisor.controller;
        assertEquals(Boolean.TRUE, controller.availability.wired.available);
        assertEquals("USB-1", controller.availability.wired.identifier);
        assertEquals(0x5703, id(announcement));
        java.util.Map<Integer, byte[]> p = params(announcement, 2);
        assertArrayEquals(new byte[]{0, 0, 0x1B, 0x58}, p.get(2));
        assertEquals(controller.identity.pairingId + "\0", new String(p.get(4), java.nio.charset.StandardCharsets.UTF_8));
        // The receiver's address is the tunnel's link-local one, which the iPhone reaches over NCM.
        assertEquals(controller.ncmTunnel.address.getHostAddress() + "\0", new String(params(p.get(0), 0).get(0), java.nio.charset.StandardCharsets.UTF_8));
        // No wireless group in the wired announcement.
        assertTrue(!p.containsKey(1));
    }

    @Test
    public void iphoneWithoutWiredCarPlayFails() throws Exception {
        IphoneLinkSide link = startToIdentified();
        awaitDetail("有线 CarPlay 控制通道已建立，等待投屏");
        // The session ends on it at once; its acknowledgement need not come.
        link.sendControlOnly(IphoneLinkSide.wiredAvailability(false));
        awaitDetail("the iPhone does not offer wired CarPlay");
    }

    /** Up to the iPhone's AirPlay session on the receiver (which listens on every interface): STREAMING. */
    private void startToStreaming() throws Exception {
        startToAnnounced(startToIdentified());
        airPlay = phone.joinAirPlay(java.net.InetAddress.getLoopbackAddress(), 7000);
        awaitDetail("iPhone CarPlay 已连接，正在通过 DRIP/1 推流");
    }

    @Test
    public void airPlayConnectionReachesTheReceiverAndItsEndIsALostSession() throws Exception {
        startToStreaming();
        assertEquals(BridgeState.STREAMING, ui().lifecycle);
        assertNotNull(service.get().supervisor.controller.activeSession);
        // The iPhone ends the session: a reconnect is asked for, which auto-reconnect off turns into an error.
        airPlay.close();
        awaitDetail("CarPlay 会话已断开");
        assertEquals(BridgeState.ERROR, ui().lifecycle);
    }

    /** The bridge restarted the session itself: once the supervisor's queued work has run, one live controller, a new one. */
    private void assertOneLiveControllerAfter(CarPlayController before) throws Exception {
        app.carplay.bridge.BridgeController bridge = service.get().supervisor;
        // Twice: the restart, then what the old session's close queued while it ran.
        for (int i = 0; i < 2; i++) bridge.scheduler.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertTrue(before.closed);
        assertNotNull(bridge.controller);
        assertFalse(bridge.controller.closed);
    }

    @Test
    public void reconnectDuringASessionLeavesOneLiveController() throws Exception {
        startToStreaming();
        CarPlayController before = service.get().supervisor.controller;
        service.withIntent(new Intent(GaldaLioService.ACTION_RECONNECT)).startCommand(0, 2);
        assertOneLiveControllerAfter(before);
    }

    @Test
    public void paramsUpdateDuringASessionLeavesOneLiveController() throws Exception {
        try (dashrelay.DripPeer drip = new dashrelay.DripPeer(0)) {
            app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
                .putString("ingest_host", drip.getHost()).putInt("ingest_port", drip.getPort()).commit();
            app = TestApp.restart();
            startToStreaming();
            CarPlayController before = service.get().supervisor.controller;
            drip.sendParams(1920, 1080, 25, false);
            assertTrue(awaitUi(u -> service.get().supervisor.config.videoWidth == 1920, 5_000));
            assertOneLiveControllerAfter(before);
        }
    }

    @Test
    public void detachClosesTheSessionAndWaitsForTheIphone() throws Exception {
        startToStreaming();
        CarPlayController controller = service.get().supervisor.controller;
        android.detach(iphone);
        awaitDetail("USB 设备已拔出，等待 iPhone 重新连接");
        assertEquals(BridgeState.WAITING_DEVICE, ui().lifecycle);
        assertTrue(controller.closed);
        assertTrue(controller.stopLatch.await(5, TimeUnit.SECONDS));
        // The NCM tunnel went with the session.
        assertTrue(vpn.get().interfaceClosed);
        // Closing the AirPlay session with it was the bridge's own doing, not a lost session.
        service.get().supervisor.scheduler.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals("USB 设备已拔出，等待 iPhone 重新连接", ui().statusDetail);
    }
}
