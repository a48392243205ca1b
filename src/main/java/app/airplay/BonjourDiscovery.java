/*
 * Finds the iPhone's CarPlay control service (_carplay-ctrl._tcp) on the wireless network, with
 * JmDNS bound to the hotspot/P2P address (ServiceResolveListener picks the iPhone's address of the
 * same family) and, where the platform has it, Android's NSD (NsdDiscoveryListener queues what it
 * finds; awaitEndpoint resolves it). awaitEndpoint gives the first endpoint with its address;
 * probe sends it an HTTP request and reads the status line. Every step is also reported on
 * discoveryEvents. advertise announces the accessory's own receiver over NSD.
 */
package app.airplay;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;
import jmdns.Responder;
import kotlin.Pair;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BonjourDiscovery implements Closeable {
    public static final String TAG = "xcertplay-bonjour";
    public static final String SERVICE_TYPE = "_carplay-ctrl._tcp";

    /**
     * Volatile because the awaitEndpoint and probe loops and the NSD resolve callbacks read it
     * while close() sets it, possibly from other threads.
     */
    public volatile boolean closed;
    /**
     * Keys are the service type and name joined by "|"; onResolveFailed removes its key so that
     * service is no longer marked as seen.
     */
    public final Set<String> seenServices = ConcurrentHashMap.newKeySet();
    /**
     * Services are only queued here; awaitEndpoint's thread starts their resolution, so NSD
     * listener callbacks never start a resolve themselves.
     */
    public final Queue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();
    // The accessory's own address on the network the iPhone joins.
    public final InetAddress localAddress;
    // (CarPlayEndpoint, InetAddress) pairs.
    public final BlockingQueue<Pair> resolvedEndpoints = new LinkedBlockingQueue<>(16);
    /**
     * Unbounded, so offer always succeeds here, unlike resolvedEndpoints, which holds at most 16
     * pairs.
     */
    public final LinkedBlockingQueue<DiscoveryEvent> discoveryEvents = new LinkedBlockingQueue<>();
    public final NsdManager nsdManager;
    private NsdDiscoveryListener nsdListener;
    private Responder jmdns;

    public BonjourDiscovery(NsdManager nsdManager, InetAddress localAddress) {
        this.nsdManager = nsdManager;
        this.localAddress = localAddress;
    }

    public void start() throws IOException {
        jmdns = Responder.create(localAddress, "galdalio");
        jmdns.addServiceListener(SERVICE_TYPE + ".local.", new ServiceResolveListener(this));
        // Without an NsdManager only JmDNS discovery runs, and close() skips stopping NSD
        // discovery.
        if (nsdManager != null) {
            nsdListener = new NsdDiscoveryListener(this);
            nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, nsdListener);
        }
        Log.i(TAG, "CarPlay control discovery started on " + localAddress.getHostAddress());
    }

    // The first endpoint found within timeoutMillis (with the address to reach it), or null.
    public Pair awaitEndpoint(long timeoutMillis) throws InterruptedException {
        // The deadline is fixed once, so time spent starting NSD resolutions counts against
        // timeoutMillis.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!closed) {
            NsdServiceInfo pending;
            // Each queued service is drained on every pass; its resolution is asynchronous and its
            // endpoint turns up later in resolvedEndpoints.
            while ((pending = pendingNsdServices.poll()) != null) {
                resolveNsd(pending);
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            // Waits at most 100 ms per pass, so newly queued NSD services are picked up and closed
            // is rechecked; with timeoutMillis 250 the polls last about 100, 100 and 50 ms before
            // null is returned.
            Pair found = resolvedEndpoints.poll(Math.min(left, 100), TimeUnit.MILLISECONDS);
            if (found != null) {
                discoveryEvents.offer(new ResolvedEndpoint((CarPlayEndpoint) found.getFirst()));
                return found;
            }
        }
        // Reached only after close(), which also gives null.
        return null;
    }

    private void resolveNsd(NsdServiceInfo service) {
        nsdManager.resolveService(service, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.w(TAG, "CarPlay control resolve failed code=" + errorCode);
                seenServices.remove(serviceInfo.getServiceType() + "|" + serviceInfo.getServiceName());
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                InetAddress host = serviceInfo.getHost();
                int port = serviceInfo.getPort();
                // A null host is reported as NO_MATCHING_ADDRESS and any other rejection as
                // INVALID_PORT; valid ports are 1 to 65535.
                if (closed || host == null || port < 1 || port > 65535) {
                    discoveryEvents.offer(new DiscoveryProgress(host == null ? DiscoveryStage.NO_MATCHING_ADDRESS
                            : DiscoveryStage.INVALID_PORT, 0, 0));
                    return;
                }
                Map<String, byte[]> attributes = serviceInfo.getAttributes();
                // The "id" TXT attribute is decoded as UTF-8; a missing map or attribute leaves
                // the endpoint's id null.
                byte[] id = attributes != null ? attributes.get("id") : null;
                CarPlayEndpoint endpoint = new CarPlayEndpoint(port, serviceInfo.getServiceName(), host.getHostAddress(),
                        id != null ? new String(id, StandardCharsets.UTF_8) : null);
                // offer drops the pair without error when 16 are already queued.
                resolvedEndpoints.offer(new Pair(endpoint, host));
            }
        });
    }

    // Sends "GET path" to the endpoint up to maxAttempts times, until one gives a status line.
    public ProbeResult probe(CarPlayEndpoint endpoint, InetAddress address, String path, int maxAttempts) {
        IOException lastError = null;
        int attempt = 0;
        // closed is checked before each attempt, so close() stops retries but not an attempt
        // already connecting.
        while (attempt < maxAttempts && !closed) {
            attempt++;
            try (Socket socket = new Socket()) {
                // Each attempt waits up to 3 s to connect and, after setSoTimeout, up to 3 s for
                // each blocking read.
                socket.connect(new InetSocketAddress(address, endpoint.port), 3000);
                socket.setSoTimeout(3000);
                OutputStream out = socket.getOutputStream();
                String host = address.getHostAddress();
                // An IPv6 literal loses its zone after '%' and gets brackets for the Host header,
                // e.g. "fe80::1%wlan0" becomes "[fe80::1]".
                if (host.indexOf(':') >= 0) {
                    int percent = host.indexOf('%');
                    host = "[" + (percent >= 0 ? host.substring(0, percent) : host) + "]";
                }
                out.write(("GET " + path + " HTTP/1.1\r\nHost: " + host + ":" + endpoint.port + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // Only the status line is read; "Connection: close" asks the peer to end the
                // exchange after replying.
                String statusLine = readLine(socket.getInputStream());
                // Anything that is not an HTTP status line counts as a failed attempt and leads to
                // another try.
                if (statusLine == null || !statusLine.startsWith("HTTP/")) {
                    throw new IOException("No HTTP status line from " + endpoint.serviceName);
                }
                ProbeResult result = new ProbeResult(endpoint, attempt, statusLine, null);
                discoveryEvents.offer(result);
                return result;
            } catch (IOException e) {
                lastError = e;
            }
        }
        // lastError stays null only when no attempt ran, because of closed or maxAttempts of zero
        // or less; the result then has attempt 0.
        if (lastError == null) {
            lastError = new IOException("Discovery closed");
        }
        ProbeResult result = new ProbeResult(endpoint, attempt, null, lastError);
        discoveryEvents.offer(result);
        return result;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        // Reads one byte at a time, so nothing after the line is consumed; each byte becomes one
        // char and every '\r' is dropped.
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
            // Checked after appending, so the 1025th kept character throws.
            if (line.length() > 1024) {
                throw new IOException("Status line too long");
            }
        }
        // null only when the stream ends before any character; a partial line at end of stream is
        // returned, and an empty "\r\n" line gives "".
        return c < 0 && line.length() == 0 ? null : line.toString();
    }

    // Advertises the accessory's AirPlay receiver (type such as "_airplay._tcp") over NSD; the
    // listener logs failures. Unregister with nsdManager.unregisterService(listener).
    public static NsdRegistrationListener advertise(NsdManager nsdManager, String name, String type, int port, Map<String, String> txt) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        info.setPort(port);
        // Every txt entry becomes a TXT attribute of the advertised service.
        for (Map.Entry<String, String> entry : txt.entrySet()) {
            info.setAttribute(entry.getKey(), entry.getValue());
        }
        NsdRegistrationListener listener = new NsdRegistrationListener();
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener);
        return listener;
    }

    @Override
    public void close() {
        // Makes close() idempotent: later calls return at once.
        if (closed) {
            return;
        }
        closed = true;
        if (nsdManager != null && nsdListener != null) {
            try {
                nsdManager.stopServiceDiscovery(nsdListener);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "CarPlay control discovery was not running");
            }
        }
        if (jmdns != null) {
            try {
                // A failing JmDNS close is logged, so close() itself never throws.
                jmdns.close();
            } catch (IOException e) {
                Log.w(TAG, "JmDNS close failed: " + e.getMessage());
            }
        }
    }
}
