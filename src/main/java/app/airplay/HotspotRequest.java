/*
 * One LocalOnlyHotspot start (app.airplay.HotspotController): what the system answered for it, written by
 * HotspotCallback under the owner's monitor.
 */
package app.airplay;

import android.net.wifi.WifiManager;

import java.io.IOException;

public final class HotspotRequest {
    public WifiManager.LocalOnlyHotspotReservation reservation;
    public IOException error;
    public boolean stopped;
}
