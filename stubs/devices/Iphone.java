/*
 * Stands in for the iPhone (a device) as its user holds it: plugged in on USB, or brought near for
 * wireless CarPlay. From then on it plays its side by itself, in order, on its own threads, through
 * IphoneUsb, IphoneLockdown, IphoneLinkSide and IphoneStandIn, and tells what it does and receives
 * as lines to its sink. Its lockdown pairing is kept across plugs. During a session it can take a call: its
 * microphone stream, set up and torn down on the receiver.
 */
package devices;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public final class Iphone {
    public static final String BLUETOOTH_ADDRESS = "AA:BB:CC:01:02:03";
    /** A P slice, sent between key frames. */
    private static final byte[] P_SLICE = {0x41, (byte) 0x9A, 0x02, 0x04};

    public final IphoneLockdown lockdown;
    public volatile IphoneUsb usb;
    private final Consumer<String> say;
    /** What closes when the iPhone is unplugged or taken away. */
    private final List<Closeable> links = new CopyOnWriteArrayList<>();
    /** Moved on when the iPhone goes; threads of an earlier plug stop quietly. */
    private volatile int generation;
    private volatile boolean keyFrameAsked;
    private volatile boolean near;
    /** The AirPlay session that streams now (a call is set up on it). */
    private volatile IphoneStandIn streaming;
    /** The data port of the call's microphone stream, and how many of its packets the iPhone opened. */
    private volatile DatagramSocket microphone;
    private volatile int microphonePackets;

    public Iphone(Consumer<String> say) throws Exception {
        this.say = say;
        this.lockdown = new IphoneLockdown();
    }

    private interface Step {
        void run() throws Exception;
    }

    private void run(String name, Step step) {
        int mine = generation;
        Thread thread = new Thread(() -> {
            try {
                step.run();
            } catch (Exception e) {
                if (mine == generation) say.accept(name + " ended: " + e);
            }
        }, "iphone-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    private void leave() {
        generation++;
        streaming = null;
        microphone = null;
        for (Closeable link : links) {
            try {
                link.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        links.clear();
    }

    // ---- wired ----

    /**
     * Plugged in on USB (a new device in its CarPlay configuration). Each CarPlay request, the
     * host's start or restart of its session, begins the iPhone's side anew.
     */
    public IphoneUsb plugIn() {
        IphoneUsb plugged = new IphoneUsb();
        usb = plugged;
        say.accept("plugged in on USB " + plugged.device.getDeviceName());
        run("usb", () -> {
            for (int requests = 0; !plugged.unplugged; Thread.sleep(20)) {
                if (plugged.controlRequests.size() > requests) {
                    requests = plugged.controlRequests.size();
                    say.accept("CarPlay request answered");
                    run("wired CarPlay", this::playWired);
                }
            }
        });
        return plugged;
    }

    public void unplug() {
        usb.unplugged = true;
        leave();
        say.accept("unplugged");
    }

    private void playWired() throws Exception {
        awaitHost(IphoneUsb.USBMUX);
        answerUsbmux(2);
        say.accept("USBMUX version 2");
        awaitHost(IphoneUsb.USBMUX);
        int before = lockdown.requests.size();
        serveLockdown();
        say.accept("lockdown " + lockdown.requests.subList(before, lockdown.requests.size()));
        IphoneLinkSide link = new IphoneLinkSide(usb.fromHost(IphoneUsb.IAP2), usb.toHost(IphoneUsb.IAP2));
        awaitHost(IphoneUsb.IAP2);
        link.synchronize(512);
        authenticate(link);
        link.identify();
        Map<Integer, byte[]> receiver = IphoneLinkSide.params(link.offerCarPlay(IphoneLinkSide.wiredAvailability(true)), 2);
        int port = new BigInteger(1, receiver.get(2)).intValue();
        say.accept("iAP2 identified; the receiver is announced at [" + string(IphoneLinkSide.params(receiver.get(0), 0).get(0)) + "]:" + port);
        // The NCM link carries no IP here: the announced port is reached on this machine's loopback.
        stream(joinAirPlay(InetAddress.getLoopbackAddress(), port));
    }

    /** Waits until the host sent something on the interface (or the iPhone is gone). */
    private void awaitHost(int interfaceNumber) throws IOException, InterruptedException {
        InputStream fromHost = usb.fromHost(interfaceNumber);
        while (fromHost.available() == 0 && !usb.unplugged) {
            Thread.sleep(20);
        }
    }

    /** USBMUX: reads the host's version offer and answers major.0; from 2 on, reads the host's SETUP packet. */
    public void answerUsbmux(int major) throws IOException {
        InputStream fromHost = usb.fromHost(IphoneUsb.USBMUX);
        IphoneLinkSide.expect(new byte[]{0, 0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0}, IphoneLinkSide.readFully(fromHost, 20));
        usb.toHost(IphoneUsb.USBMUX).write(new byte[]{0, 0, 0, 0, 0, 0, 0, 20, 0, 0, 0, (byte) major, 0, 0, 0, 0, 0, 0, 0, 0});
        if (major >= 2) {
            IphoneLinkSide.expect(new byte[]{0, 0, 0, 2, 0, 0, 0, 17, (byte) 0xFE, (byte) 0xED, (byte) 0xFA, (byte) 0xCE, 0, 0, (byte) 0xFF, (byte) 0xFF, 7},
                IphoneLinkSide.readFully(fromHost, 17));
        }
    }

    /** lockdownd takes the host's connection on this plug's USBMUX interface. */
    public void acceptLockdown() throws IOException {
        lockdown.plug(usb.fromHost(IphoneUsb.USBMUX), usb.toHost(IphoneUsb.USBMUX));
        lockdown.accept();
    }

    /** lockdownd answers the host until it paired, or started its session with the record it keeps. */
    public void serveLockdown() throws Exception {
        acceptLockdown();
        String request;
        do {
            request = lockdown.serveOne();
        } while (!request.equals("Pair") && !(request.equals("GetValue") && lockdown.hostCertificateChecked));
    }

    // ---- wireless ----

    /**
     * Brought near: its CarPlay control service is advertised on network with its Bluetooth
     * address; each Bluetooth link the accessory opens is answered (answerBluetooth).
     */
    public void bringNear(InetAddress network) throws IOException {
        ServerSocket control = new ServerSocket(0, 5, network);
        links.add(control);
        run("control", () -> {
            while (true) {
                try (Socket socket = control.accept()) {
                    socket.getInputStream().read(new byte[512]);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                }
            }
        });
        JmDNS mdns = JmDNS.create(network, "iphone");
        links.add(mdns);
        Map<String, String> txt = new HashMap<>();
        txt.put("id", BLUETOOTH_ADDRESS);
        mdns.registerService(ServiceInfo.create("_carplay-ctrl._tcp.local.", "iPhone", control.getLocalPort(), 0, 0, txt));
        near = true;
        say.accept("near: _carplay-ctrl._tcp on " + network.getHostAddress() + ", Bluetooth " + BLUETOOTH_ADDRESS);
    }

    /**
     * The accessory's Bluetooth link (fromAccessory, toAccessory), while near: iAP2 is answered,
     * then the iPhone joins the receiver the Wi-Fi details name and starts CarPlay through the
     * AirPlay tunnel.
     */
    public void answerBluetooth(InputStream fromAccessory, OutputStream toAccessory) {
        if (!near) return;
        links.add(fromAccessory);
        links.add(toAccessory);
        run("bluetooth", () -> playWireless(new IphoneLinkSide(fromAccessory, toAccessory)));
    }

    public void takeAway() {
        near = false;
        leave();
        say.accept("taken away");
    }

    private void playWireless(IphoneLinkSide bluetooth) throws Exception {
        bluetooth.synchronize(512);
        authenticate(bluetooth);
        bluetooth.identify();
        Map<Integer, byte[]> details = IphoneLinkSide.params(bluetooth.receiveMessage(), 2);
        Map<Integer, byte[]> wifi = IphoneLinkSide.params(details.get(1), 0);
        String address = string(wifi.get(3));
        int port = new BigInteger(1, details.get(2)).intValue();
        say.accept("Bluetooth iAP2 identified; Wi-Fi " + string(wifi.get(0)) + " / " + string(wifi.get(1)) + ", receiver " + address + ":" + port);
        drain("bluetooth-reader", bluetooth.fromAccessory);
        IphoneStandIn airplay = joinAirPlay(InetAddress.getByName(address), port);
        Map<String, Object> tunnelStream = new LinkedHashMap<>();
        tunnelStream.put("type", 130L);
        tunnelStream.put("streamConnectionID", 130L);
        IphoneStandIn.TunnelEnd tunnel = airplay.openTunnel(((Number) airplay.setupStream(tunnelStream).get("dataPort")).intValue(), 130L);
        links.add(tunnel);
        tunnel.socket.setSoTimeout(0);
        IphoneLinkSide iap2 = new IphoneLinkSide(tunnel.in, tunnel.out);
        iap2.synchronize(512);
        authenticate(iap2);
        iap2.identify();
        iap2.offerCarPlay(IphoneLinkSide.csm(0x5702, IphoneLinkSide.param(1, IphoneLinkSide.param(0, new byte[]{1}))));
        drain("tunnel-reader", tunnel.in);
        // CarPlay runs on Wi-Fi now: the iPhone leaves Bluetooth.
        Map<String, Object> leave = new HashMap<>();
        leave.put("type", "disableBluetooth");
        airplay.plistRequest("POST", "/command", leave);
        say.accept("CarPlay started through the AirPlay tunnel; Bluetooth left");
        stream(airplay);
    }

    /** Authenticates the accessory (its certificate must verify its signature of a fresh challenge). */
    private void authenticate(IphoneLinkSide link) throws Exception {
        byte[] certificate = link.authenticate(null, false);
        say.accept("MFi authentication of " + ((X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificates(new ByteArrayInputStream(certificate)).iterator().next()).getSubjectX500Principal().getName() + " verified");
    }

    /** Reads what the accessory goes on sending on a link the iPhone has nothing more to say on. */
    private void drain(String name, InputStream in) {
        run(name, () -> {
            try {
                while (in.read() >= 0) {
                    // Later packets of the link.
                }
            } catch (IOException closed) {
                // The accessory closed the link.
            }
        });
    }

    // ---- AirPlay ----

    /** Paired and verified on the receiver at host:port, with its session set up; its commands are answered on their own thread. */
    public IphoneStandIn joinAirPlay(InetAddress host, int port) throws Exception {
        IphoneStandIn airplay = new IphoneStandIn(host, port);
        links.add(airplay);
        airplay.pairSetup("3939");
        airplay.pairVerify();
        airplay.setupSession("iPhone");
        airplay.eventSocket.setSoTimeout(0);
        say.accept("AirPlay paired with " + airplay.accessoryId + ", session set up");
        run("commands", () -> {
            while (true) {
                Map<String, Object> command = airplay.readCommand();
                Object report = command.get("hidReport");
                say.accept("command " + command.get("type") + (report instanceof byte[] ? " " + util.PacketUtils.toHex((byte[]) report) : ""));
                keyFrameAsked |= "forceKeyFrame".equals(command.get("type"));
            }
        });
        return airplay;
    }

    /** The screen stream (codec config, then a frame every 200 ms, an IDR first and when asked) and a media audio stream, until the iPhone goes. */
    private void stream(IphoneStandIn airplay) throws Exception {
        Map<String, Object> screen = new LinkedHashMap<>();
        screen.put("type", 110L);
        screen.put("streamConnectionID", 110L);
        int screenPort = ((Number) airplay.setupStream(screen).get("dataPort")).intValue();
        byte[] key = new byte[32];
        IphoneStandIn.RANDOM.nextBytes(key);
        int audioPort = airplay.setupAudio(key);
        IphoneStandIn.ScreenSender sender = airplay.openScreen(screenPort, 110L);
        links.add(sender);
        sender.send(1, IphoneStandIn.avcC());
        say.accept("streaming: H.264 codec config sent, frames at 5 fps, media audio");
        streaming = airplay;
        // Media audio as its SETUP announces it (audioFormat 32768: 48000 Hz stereo, LPCM, 352 samples a packet), 16-bit
        // big-endian samples of a ramp: the left channel rises by 64 each sample, the right one falls.
        byte[] pcm = new byte[352 * 4];
        int mine = generation;
        for (int frame = 0, packet = 0; mine == generation; frame++) {
            boolean keyFrame = frame == 0 || keyFrameAsked;
            keyFrameAsked = false;
            sender.send(0, IphoneStandIn.lengthPrefixed(keyFrame ? IphoneStandIn.IDR : P_SLICE));
            for (int i = 0; i < 5; i++, packet++) {
                for (int sample = 0; sample < 352; sample++) {
                    int value = (packet * 352 + sample) * 64;
                    pcm[sample * 4] = (byte) (value >> 8);
                    pcm[sample * 4 + 1] = (byte) value;
                    pcm[sample * 4 + 2] = (byte) (-value >> 8);
                    pcm[sample * 4 + 3] = (byte) -value;
                }
                if (packet == 0) say.accept("media audio: 48000 Hz, 2 channels, 16-bit big-endian, first samples " + samples(pcm, 0, 8));
                IphoneStandIn.sendDatagram(airplay.socket.getInetAddress(), audioPort, IphoneStandIn.sealedRtp(key, packet, packet * 352, packet, pcm));
            }
            Thread.sleep(200);
        }
    }

    /**
     * A call during the session: the iPhone sets up its microphone stream (type 101, input, telephony, 16000 Hz
     * mono, 20 ms a packet) with its own data port and key, and tells what it receives there: the first samples it
     * opened, then every 2 s how many packets it opened (and could not), while that count changes.
     */
    public void call() throws IOException {
        IphoneStandIn airplay = streaming;
        if (airplay == null) {
            say.accept("call: no CarPlay session to call in");
            return;
        }
        if (microphone != null) microphone.close();
        DatagramSocket uplink = new DatagramSocket(0, airplay.socket.getLocalAddress());
        uplink.setSoTimeout(2000);
        links.add(uplink);
        microphone = uplink;
        microphonePackets = 0;
        byte[] key = new byte[32];
        IphoneStandIn.RANDOM.nextBytes(key);
        airplay.setupMicrophone(key, uplink.getLocalPort());
        say.accept("call: microphone stream 101 set up (16000 Hz, 1 channel), its data port " + uplink.getLocalPort());
        run("microphone", () -> {
            DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
            int failed = 0;
            String told = "";
            for (long next = System.currentTimeMillis() + 2000; ; ) {
                try {
                    uplink.receive(packet);
                    byte[] rtp = IphoneStandIn.openRtp(key, Arrays.copyOf(packet.getData(), packet.getLength()));
                    if (microphonePackets++ == 0) say.accept("microphone: first packet opened, samples " + samples(rtp, 12, 8));
                } catch (SocketTimeoutException quiet) {
                    // Nothing came for 2 s.
                } catch (SocketException closed) {
                    return;
                } catch (IOException notOpened) {
                    failed++;
                }
                if (System.currentTimeMillis() >= next) {
                    next += 2000;
                    String counts = "microphone packets opened x" + microphonePackets + (failed > 0 ? ", not opened x" + failed : "");
                    if (!counts.equals(told)) say.accept(counts);
                    told = counts;
                }
            }
        });
    }

    /** The call ends: the iPhone tears its microphone stream down (its data port stays open, so any later packet is counted). */
    public void hangUp() throws IOException {
        IphoneStandIn airplay = streaming;
        if (airplay == null || microphone == null) {
            say.accept("hang up: no call");
            return;
        }
        Map<String, Object> stream = new HashMap<>();
        stream.put("type", 101L);
        Map<String, Object> body = new HashMap<>();
        body.put("streams", List.of(stream));
        airplay.plistRequest("TEARDOWN", "/session", body);
        say.accept("hung up: microphone stream 101 torn down after " + microphonePackets + " packets");
    }

    /** count 16-bit big-endian samples from offset, as numbers. */
    private static String samples(byte[] data, int offset, int count) {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < count && offset + 2 * i + 1 < data.length; i++) {
            text.append(i == 0 ? "" : ", ").append((short) ((data[offset + 2 * i] << 8) | (data[offset + 2 * i + 1] & 0xFF)));
        }
        return text.append(']').toString();
    }

    private static String string(byte[] value) {
        String text = new String(value, StandardCharsets.UTF_8);
        return text.endsWith("\0") ? text.substring(0, text.length() - 1) : text;
    }
}
