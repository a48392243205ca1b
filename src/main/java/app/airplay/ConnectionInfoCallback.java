/*
 * Hands the reported WifiP2pInfo to a waiting thread. The value is set in the AtomicReference
 * first and the latch is released second, so a reader woken by the latch finds this value already
 * stored.
 */
package app.airplay;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionInfoCallback implements WifiP2pManager.ConnectionInfoListener {
    public final AtomicReference result;
    public final CountDownLatch latch;

    public ConnectionInfoCallback(AtomicReference result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo info) {
        result.set(info);
        latch.countDown();
    }
}
