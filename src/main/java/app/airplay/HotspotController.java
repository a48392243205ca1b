/*
 * The hotspot controller of the wireless session. It brings up the Wi-Fi network the iPhone is
 * told to join and describes it as a HotspotConfig: either a LocalOnlyHotspot that the system
 * starts for the app (startLocalOnly waits for HotspotCallback's answer), or the user's own
 * hotspot from the settings' SSID and passphrase (manual). While a network is in use it holds a
 * MulticastLock, so that Bonjour discovery sees the iPhone. A LocalOnlyHotspot that stops without
 * close() is reported to the listener.
 */
package app.airplay;

import android.content.Context;
import android.net.MacAddress;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import app.carplay.session.SecurityType;

import com.evvelin.xcertplay.transport.WifiSecurity;

import java.io.IOException;

public final class HotspotController {
    /** Told when the LocalOnlyHotspot in use stops although nobody closed it. */
    public interface Listener {
        void onHotspotStopped();
    }

    public final Object monitor = new Object();
    public final WifiManager wifiManager;
    public final Listener listener;
    public final Handler handler;
    public HotspotRequest currentRequest;
    public WifiManager.LocalOnlyHotspotReservation activeReservation;
    public WifiManager.MulticastLock multicastLock;
    public boolean closed;

    public HotspotController(Context context, Listener listener) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static void releaseLock(WifiManager.MulticastLock lock) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    // The user's hotspot: open with an empty passphrase, else WPA2 (BridgeController checked
    // the SSID and the passphrase length).
    public HotspotConfig manual(String ssid, String passphrase, SecurityType security) throws IOException {
        synchronized (monitor) {
            if (closed) {
                throw new IOException("Hotspot controller closed");
            }
            holdMulticastLock();
        }
        boolean open = security == SecurityType.OPEN || passphrase == null || passphrase.isEmpty();
        return new HotspotConfig(ssid, open ? null : passphrase, open ? WifiSecurity.NONE : WifiSecurity.WPA_WPA2, 0,
                open ? null : passphrase, null, "manual");
    }

    // Asks the system for a LocalOnlyHotspot and waits up to timeoutMillis for it.
    public HotspotConfig startLocalOnly(long timeoutMillis) throws IOException, InterruptedException {
        HotspotRequest request = new HotspotRequest();
        synchronized (monitor) {
            if (closed) {
                throw new IOException("Hotspot controller closed");
            }
            currentRequest = request;
        }
        wifiManager.startLocalOnlyHotspot(new HotspotCallback(this, request), handler);
        long deadline = System.currentTimeMillis() + timeoutMillis;
        WifiManager.LocalOnlyHotspotReservation reservation;
        synchronized (monitor) {
            while (request.reservation == null && request.error == null && !request.stopped && !closed) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    currentRequest = null;
                    throw new IOException("LocalOnlyHotspot did not start within " + timeoutMillis + " ms");
                }
                monitor.wait(left);
            }
            if (request.error != null) {
                currentRequest = null;
                throw request.error;
            }
            if (closed || request.stopped) {
                currentRequest = null;
                throw new IOException("LocalOnlyHotspot stopped before it started");
            }
            reservation = request.reservation;
            activeReservation = reservation;
            holdMulticastLock();
        }
        return describe(reservation.getSoftApConfiguration());
    }

    private void holdMulticastLock() {
        if (multicastLock == null) {
            WifiManager.MulticastLock lock = wifiManager.createMulticastLock("carplay-mdns");
            lock.setReferenceCounted(false);
            lock.acquire();
            multicastLock = lock;
        }
    }

    public static HotspotConfig describe(SoftApConfiguration config) {
        WifiSecurity security;
        switch (config.getSecurityType()) {
            case SoftApConfiguration.SECURITY_TYPE_OPEN:
                security = WifiSecurity.NONE;
                break;
            case SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION:
                security = WifiSecurity.WPA3_TRANSITION;
                break;
            case SoftApConfiguration.SECURITY_TYPE_WPA3_SAE:
                security = WifiSecurity.WPA3_ONLY;
                break;
            default:
                security = WifiSecurity.WPA_WPA2;
                break;
        }
        String ssid = config.getSsid();
        if (ssid == null) {
            throw new IllegalStateException("LocalOnlyHotspot has no SSID");
        }
        // The system may report the SSID quoted.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        MacAddress bssid = config.getBssid();
        String passphrase = config.getPassphrase();
        return new HotspotConfig(ssid, passphrase, security, 0, passphrase, bssid != null ? bssid.toByteArray() : null,
                "LocalOnlyHotspot");
    }

    public void close() {
        WifiManager.LocalOnlyHotspotReservation reservation;
        WifiManager.MulticastLock lock;
        synchronized (monitor) {
            if (closed) {
                return;
            }
            closed = true;
            reservation = activeReservation;
            HotspotRequest request = currentRequest;
            if (reservation == null && request != null) {
                reservation = request.reservation;
            }
            activeReservation = null;
            currentRequest = null;
            lock = multicastLock;
            multicastLock = null;
            monitor.notifyAll();
        }
        releaseLock(lock);
        if (reservation != null) {
            reservation.close();
        }
    }
}
