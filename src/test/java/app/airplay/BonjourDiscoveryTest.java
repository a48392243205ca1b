package app.airplay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeNotNull;

@RunWith(RobolectricTestRunner.class)
public class BonjourDiscoveryTest {
    private JmDNS iphone;
    private ServerSocket control;
    private BonjourDiscovery discovery;

    @After
    public void tearDown() throws Exception {
        if (discovery != null) discovery.close();
        if (iphone != null) iphone.close();
        if (control != null) control.close();
    }

    /** This machine's first non-loopback IPv4 address (the network the iPhone would share). */
    private static InetAddress machineAddress() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isUp() || nif.isLoopback()) continue;
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (address instanceof Inet4Address) return address;
            }
        }
        return null;
    }

    @Test
    public void findsCarPlayControlServiceOnThisMachineAndProbesIt() throws Exception {
        InetAddress address = machineAddress();
        assumeNotNull(address);
        // The iPhone side: an HTTP control endpoint, advertised as _carplay-ctrl._tcp with its Bluetooth id.
        control = new ServerSocket(0, 5, address);
        Thread server = new Thread(() -> {
            try (Socket socket = control.accept()) {
                InputStream in = socket.getInputStream();
                byte[] request = new byte[512];
                in.read(request);
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (Exception ignored) {
            }
        });
        server.setDaemon(true);
        server.start();
        iphone = JmDNS.create(address, "iphone-test");
        Map<String, String> txt = new HashMap<>();
        txt.put("id", "AA:BB:CC:01:02:03");
        ServiceInfo advertised = ServiceInfo.create("_carplay-ctrl._tcp.local.", "Test iPhone", control.getLocalPort(), 0, 0, txt);
        iphone.registerService(advertised);
        // An iPhone's service is already announced when the accessory looks; a fresh one is probed first.
        long end = System.currentTimeMillis() + 10000;
        while (!((javax.jmdns.impl.ServiceInfoImpl) advertised).isAnnounced() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }

        discovery = new BonjourDiscovery(null, address);
        discovery.start();
        X1.g_2 found = discovery.awaitEndpoint(20000);
        assertNotNull("no _carplay-ctrl._tcp service found", found);
        CarPlayEndpoint endpoint = (CarPlayEndpoint) found.a;
        assertEquals("Test iPhone", endpoint.serviceName);
        assertEquals(control.getLocalPort(), endpoint.port);
        assertEquals("AA:BB:CC:01:02:03", endpoint.bluetoothId);
        assertEquals(address, found.b);

        ProbeResult probe = discovery.probe(endpoint, (InetAddress) found.b, "/ctrl-int/1/connect", 3);
        assertEquals("HTTP/1.1 200 OK", probe.statusLine);
        assertNull(probe.error);
        assertEquals(1, probe.attempts);
    }
}
