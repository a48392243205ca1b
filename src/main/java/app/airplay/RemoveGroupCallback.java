/*
 * Handles the group info fetched before a cleanup and decides whether to remove the group. Nothing
 * happens unless active.element is still set, and a missing group counts as already removed. An existing
 * group is removed only when this device owns it and its name and passphrase equal the non-blank
 * values in credentials. The result reference and latch pass the outcome to a waiting thread. Every
 * branch taken while active.element is set releases the latch, either directly or through the
 * P2pActionListener given to removeGroup.
 */
package app.airplay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class RemoveGroupCallback implements WifiP2pManager.GroupInfoListener {
    public final Object lock;
    public final Ref.BooleanRef active;
    public final AtomicReference result;
    public final CountDownLatch latch;
    public final P2pGroupCredentials credentials;
    public final P2pController controller;
    public final WifiP2pManager.Channel channel;

    public RemoveGroupCallback(Object lock, Ref.BooleanRef active, AtomicReference result, CountDownLatch latch, P2pGroupCredentials credentials, P2pController controller, WifiP2pManager.Channel channel) {
        this.lock = lock;
        this.active = active;
        this.result = result;
        this.latch = latch;
        this.credentials = credentials;
        this.controller = controller;
        this.channel = channel;
    }

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup group) {
        synchronized (lock) {
            // When active.element is false the callback returns without setting a result or releasing
            // the latch.
            if (active.element) {
                if (group == null) {
                    // With no group there is nothing to remove, and that is reported as success.
                    result.set(Boolean.TRUE);
                    latch.countDown();
                } else {
                    boolean owner = group.isGroupOwner();
                    String networkName = group.getNetworkName();
                    String passphrase = group.getPassphrase();
                    String expectedNetworkName = credentials.networkName;
                    String expectedPassphrase = credentials.passphrase;
                    // Any mismatch skips removal and releases the latch without setting a result,
                    // so the waiter sees no success. A mismatch means not being group owner, a
                    // blank or null stored name or passphrase, or a group name or passphrase that
                    // differs from credentials.
                    if (!owner || expectedNetworkName == null || StringsKt.isBlank(expectedNetworkName) || !Intrinsics.areEqual(networkName, expectedNetworkName) || expectedPassphrase == null || StringsKt.isBlank(expectedPassphrase) || !Intrinsics.areEqual(passphrase, expectedPassphrase)) {
                        controller.log("Wi-Fi P2P cleanup skipped=ownership_changed_or_unknown");
                        latch.countDown();
                    } else {
                        try {
                            // The listener sets TRUE on success and only logs on failure; both
                            // paths release the latch.
                            controller.manager.removeGroup(channel, new P2pActionListener(result, latch, controller));
                        } catch (RuntimeException failure) {
                            controller.log("Wi-Fi P2P remove failed type=".concat(failure.getClass().getSimpleName()));
                            latch.countDown();
                        }
                    }
                }
            }
        }
    }
}
