/*
 * One ActionListener type serves two jobs, chosen by kind. Kind 0 follows a createGroup call for a
 * GroupOperation and session. Kind 1 follows a removeGroup call and reports through an
 * AtomicReference and a CountDownLatch. target and signal hold whichever pair the kind needs, so
 * the casts depend on which constructor was used.
 */
package app.airplay;

import android.net.wifi.p2p.WifiP2pManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class P2pActionListener implements WifiP2pManager.ActionListener {
    public final int kind;
    public final P2pController controller;
    public final Object target;
    public final Object signal;

    public P2pActionListener(P2pController controller, GroupOperation operation, P2pSessionState session) {
        this.kind = 0;
        this.controller = controller;
        this.target = operation;
        this.signal = session;
    }

    public P2pActionListener(AtomicReference result, CountDownLatch latch, P2pController controller) {
        this.kind = 1;
        this.target = result;
        this.signal = latch;
        this.controller = controller;
    }

    @Override
    public final void onFailure(int reason) {
        switch (kind) {
            case 0:
                GroupOperation operation = (GroupOperation) this.target;
                P2pSessionState session = (P2pSessionState) this.signal;
                synchronized (controller.lock) {
                    // The failure is ignored when the attempt has already finished or the session
                    // has moved to a newer operation, so a stale callback cannot overwrite another
                    // attempt's result.
                    if (operation.done || session.operation != operation) {
                        return;
                    }
                    // The operation is marked done and given a P2pException that carries the
                    // reason code, and then every thread waiting on the lock is woken.
                    operation.done = true;
                    operation.error = new P2pException(reason, "Wi-Fi P2P createGroup failed: " + P2pController.reasonFor(controller, reason) + " (code=" + reason + ")");
                    controller.lock.notifyAll();
                }
                controller.log("Wi-Fi P2P create rejected code=" + reason + " reason=" + P2pController.reasonFor(controller, reason));
                break;
            default:
                // A rejected removal only logs and releases the latch, leaving the result unset so
                // the waiter sees no success.
                controller.log("Wi-Fi P2P remove rejected code=" + reason + " reason=" + P2pController.reasonFor(controller, reason));
                CountDownLatch latch = (CountDownLatch) this.signal;
                latch.countDown();
                break;
        }
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 0:
                GroupOperation operation = (GroupOperation) this.target;
                P2pSessionState session = (P2pSessionState) this.signal;
                boolean lateCreation;
                synchronized (controller.lock) {
                    // A success that arrives after done was set, for example after onFailure ran,
                    // is ignored.
                    if (operation.done) {
                        return;
                    }
                    // session.running is set even when nobody is waiting for this attempt. Waiters
                    // are notified only when the session is still active, owns this operation, and
                    // neither it nor the controller is closing; otherwise the success counts as a
                    // late creation and is only logged.
                    lateCreation = true;
                    operation.done = true;
                    session.running = true;
                    if (controller.activeSession == session && session.operation == operation && !session.closed && !controller.closing) {
                        controller.lock.notifyAll();
                        lateCreation = false;
                    }
                }
                if (lateCreation) {
                    this.controller.log("Wi-Fi P2P late creation retained; ownership check required before reset");
                }
                break;
            default:
                // Removal succeeded, and TRUE is set before the latch opens so the waiter reads it
                // right after await.
                AtomicReference reference = (AtomicReference) this.target;
                reference.set(Boolean.TRUE);
                CountDownLatch latch = (CountDownLatch) this.signal;
                latch.countDown();
                break;
        }
    }
}
