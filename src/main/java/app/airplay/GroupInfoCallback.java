/*
 * Stores the reported group, which may be null, in the shared reference and only then releases the
 * latch. A thread that was waiting can therefore read the result as soon as await returns.
 */
package app.airplay;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupInfoCallback implements WifiP2pManager.GroupInfoListener {
    public final AtomicReference result;
    public final CountDownLatch latch;

    public GroupInfoCallback(AtomicReference result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup group) {
        result.set(group);
        latch.countDown();
    }
}
