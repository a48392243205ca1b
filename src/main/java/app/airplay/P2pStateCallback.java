/*
 * Turns the asynchronous P2P state callback into a blocking result. The state is boxed into the
 * shared AtomicReference before the latch is counted down, so a thread that wakes from the latch
 * finds the value already stored.
 */
package app.airplay;

import android.net.wifi.p2p.WifiP2pManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class P2pStateCallback implements WifiP2pManager.P2pStateListener {
    public final AtomicReference result;
    public final CountDownLatch latch;

    public P2pStateCallback(AtomicReference result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onP2pStateAvailable(int state) {
        result.set(Integer.valueOf(state));
        latch.countDown();
    }
}
