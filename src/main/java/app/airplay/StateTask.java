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

    public StateTask(CarPlayVpnService service, SessionListener target, String payload, int generation) {
        kind = 0;
        this.owner = service;
        this.target = target;
        this.payload = payload;
        this.generation = generation;
    }

    public StateTask(CarPlayController controller, ConnectionStage target, int generation, Function0 payload) {
        kind = 1;
        this.owner = controller;
        this.target = target;
        this.generation = generation;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CarPlayVpnService service = (CarPlayVpnService) this.owner;
                SessionListener listener = (SessionListener) this.target;
                String reason = (String)payload;
                // The generation check and stopTunnel share the service's monitor, so the
                // generation cannot change between them; the listener call and stopSelf run after
                // the lock is released.
                synchronized (service) {
                    // Only the task of the current generation may tear the service down.
                    if (generation != service.generation) return;
                    service.stopTunnel();
                }
                listener.onError(reason);
                service.stopSelf();
            }
            break;
            default: {
                CarPlayController controller = (CarPlayController) this.owner;
                ConnectionStage expectedStage = (ConnectionStage) this.target;
                Function0 action = (Function0)payload;
                // Example: a task built at generation 3 does nothing if the counter now reads 4,
                // if the controller is closed, or if stage is no longer this same target object.
                if (!controller.closed && controller.stage == expectedStage && generation == controller.generation.get()) action.invoke();
            }
            break;
        }
    }
}
