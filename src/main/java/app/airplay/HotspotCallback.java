/*
 * Receives the system's LocalOnlyHotspot callbacks for one HotspotRequest and records the outcome
 * on that request. Every update happens under the owner's monitor and ends with notifyAll, which
 * wakes any thread waiting on the request. Callbacks for a request the owner no longer holds as
 * current are ignored or undone.
 */
package app.airplay;

import android.net.wifi.WifiManager;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {
    public final HotspotController owner;
    public final HotspotRequest request;

    public HotspotCallback(HotspotController owner, HotspotRequest request) {
        super();
        this.owner = owner;
        this.request = request;
    }

    public final void onFailed(int reason) {
        synchronized (owner.monitor) {
            // Keeps only the first error and ignores a request that has been replaced. Unknown
            // codes fall back to the number, so 7 gives "LocalOnlyHotspot failed: reason 7".
            if (owner.currentRequest != request || request.error != null) return;
            String detail;
            if (reason == ERROR_NO_CHANNEL) detail = "no channel available";
            else if (reason == ERROR_GENERIC) detail = "generic error";
            else if (reason == ERROR_INCOMPATIBLE_MODE) detail = "incompatible Wi-Fi mode";
            else if (reason != ERROR_TETHERING_DISALLOWED) detail = "reason " + reason;
            else detail = "tethering disallowed";
            request.error = new IOException("LocalOnlyHotspot failed: " + detail);
            owner.monitor.notifyAll();
        }
    }

    public final void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        Intrinsics.checkNotNullParameter(reservation, "reservation");
        boolean reject;
        synchronized (owner.monitor) {
            // A reservation arriving after close, for a stale request or a second time is released at once.
            reject = owner.closed || owner.currentRequest != request || request.stopped || request.reservation != null;
            if (!reject) {
                request.reservation = reservation;
                owner.monitor.notifyAll();
            }
        }
        if (reject) reservation.close();
    }

    public final void onStopped() {
        WifiManager.MulticastLock lock = null;
        boolean wasActive = true;
        synchronized (owner.monitor) {
            // Marking the request stopped makes a later onStarted for it reject and close its
            // reservation.
            if (owner.currentRequest == request) request.stopped = true;
            // The multicast lock is taken and cleared only when this request's reservation is the
            // owner's active one. The lock is released after the monitor is left. The listener is
            // told of the stop only when the reservation was active and the owner is not closed.
            if (request.reservation != null && owner.activeReservation == request.reservation) {
                lock = owner.multicastLock;
                owner.multicastLock = null;
                wasActive = !owner.closed;
            } else {
                wasActive = false;
            }
            owner.monitor.notifyAll();
        }
        owner.getClass();
        HotspotController.releaseLock(lock);
        if (wasActive) owner.listener.onHotspotStopped();
    }
}
