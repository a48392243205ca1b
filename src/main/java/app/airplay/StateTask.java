/*
 * Deferred action with two forms, picked by kind: 0 from the service constructor, 1 from the
 * controller constructor. Each carries the generation seen when it was built and does nothing once
 * the owner has moved on, so a task queued for an older session never acts on a newer one.
 */
package app.airplay;

import app.carplay.session.CarPlayController;
import app.carplay.session.ConnectionStage;
import airplay.rtsp.SessionListener;
import com.evvelin.xcertplay.network.CarPlayVpnService;
import kotlin.jvm.functions.Function0;

public final class StateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final int generation;
    public final Object payload;

    public StateTask(CarPlayVpnService ownerRef, SessionListener target, String payload, int generation) {
        kind = 0;
        this.owner = ownerRef;
        this.target = target;
        this.payload = payload;
        this.generation = generation;
    }

    public StateTask(CarPlayController ownerRef, ConnectionStage target, int generation, Function0 payload) {
        kind = 1;
        this.owner = ownerRef;
        this.target = target;
        this.generation = generation;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CarPlayVpnService owner = (CarPlayVpnService) this.owner;
                SessionListener target = (SessionListener) this.target;
                String reason = (String)payload;
                // The generation check and stopTunnel share the service's monitor, so the
                // generation cannot change between them; the listener call and stopSelf run after
                // the lock is released.
                synchronized (owner) {
                    // Only the task of the current generation may tear the service down.
                    if (generation != owner.generation) return;
                    owner.stopTunnel();
                }
                target.onError(reason);
                owner.stopSelf();
            }
            break;
            default: {
                CarPlayController owner = (CarPlayController) this.owner;
                ConnectionStage target = (ConnectionStage) this.target;
                Function0 value = (Function0)payload;
                // Example: a task built at generation 3 does nothing if the counter now reads 4,
                // if the controller is closed, or if stage is no longer this same target object.
                if (!owner.closed && owner.stage == target && generation == owner.generation.get()) value.invoke();
            }
            break;
        }
    }
}
