/*
 * The deadline of a wireless Bluetooth handoff (ObjectAdapter.onEvent posts it 45 s after the
 * iPhone's disableBluetooth). kind 0 is the only kind built: when the handoff of the captured
 * generation has still not happened, because the AirPlay tunnel never carried iAP2, the session
 * fails; a completed handoff or a closed controller leaves it silent.
 */
package app.carplay.session;

import app.carplay.session.CarPlayController;

public final class HandoffTimeout implements Runnable {
    public final CarPlayController controller;
    public final int generation;
    public final int kind;

    public HandoffTimeout(CarPlayController controller, int generation, int kind) {
        this.controller = controller;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        CarPlayController owner = controller;
        if (owner.closed || owner.handedOff || owner.handoffGeneration.get() != generation) {
            return;
        }
        owner.log("wireless CarPlay handoff timed out; tunnelReady=" + owner.tunnelReady.get());
        owner.fail("无线 CarPlay 切换超时");
    }
}
