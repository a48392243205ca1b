/*
 * Plays the system's half of WifiManager's local-only hotspot under Robolectric.
 * startLocalOnlyHotspot saves the callback and handler, then posts either onFailed with failReason
 * or onStarted with a fixed WPA2 configuration; stopLocalOnlyHotspot only counts calls, and
 * systemStops posts onStopped through the saved handler. All state is static, so tests reset it
 * and call systemStops only after a start.
 */
package app.airplay;

import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWifiManager;

/** The system side of LocalOnlyHotspot, which Robolectric's ShadowWifiManager leaves out. */
@Implements(WifiManager.class)
public class LocalOnlyHotspotShadow extends ShadowWifiManager {
    static WifiManager.LocalOnlyHotspotCallback callback;
    static Handler handler;
    static int stops;
    static int failReason;

    @RealObject
    WifiManager realManager;

    @Implementation
    protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback cb, Handler h) {
        // Kept so that systemStops can later reach this same callback on the caller's handler.
        callback = cb;
        handler = h;
        // A non-zero failReason turns the start into a failure, delivered on the handler like a
        // success would be.
        if (failReason != 0) {
            h.post(() -> cb.onFailed(failReason));
            return;
        }
        SoftApConfiguration config = new SoftApConfiguration.Builder()
                .setSsid("AndroidShare_4821")
                .setPassphrase("k3v9q2m7x1p4", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
                .build();
        // The reservation is an inner class of WifiManager, so it is built from the real instance
        // behind this shadow.
        WifiManager.LocalOnlyHotspotReservation reservation = realManager.new LocalOnlyHotspotReservation(config);
        h.post(() -> cb.onStarted(reservation));
    }

    @Implementation
    protected void stopLocalOnlyHotspot() {
        stops++;
    }

    /** The system stops the hotspot on its own (another app took Wi-Fi, for instance). */
    public static void systemStops() {
        handler.post(() -> callback.onStopped());
    }
}
