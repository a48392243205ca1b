/*
 * Runs one of two deferred jobs, chosen by which constructor built it: asking the current session
 * for a key frame, or finishing wireless tunnel setup on a CarPlay controller. Each job first
 * checks that the state it captured still holds, so one queued for a replaced binding, an older
 * generation or another tunnel does nothing. Every path returns Unit.INSTANCE.
 */
package airplay.rtsp;

import android.util.Log;
import app.carplay.session.CarPlayController;
import app.carplay.session.ConnectionStage;
import app.iap2.Iap2Endpoint;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.Map;

public final class DeferredAction implements Function0<Object> {
    /**
     * 0 is set by the StreamRegistry constructor and 1 by the CarPlayController one; target,
     * argument and id change meaning with it.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int id;
    public final Session session;

    public DeferredAction(CarPlayController carPlayController, int generation, Iap2Endpoint tunnel, Session session) {
        this.kind = 1;
        this.target = carPlayController;
        this.id = generation;
        this.argument = tunnel;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        int matches;
        switch (this.kind) {
            case 0:
                StreamRegistry registry = (StreamRegistry) this.target;
                int streamType = this.id;
                SessionBinding sessionBinding = (SessionBinding) this.argument;
                // Only act while this binding is still the registered one
                synchronized (registry.lock) {
                    matches = registry.activeStreams.get(Integer.valueOf(streamType)) == sessionBinding ? 1 : 0;
                }
                if (matches != 0) {
                    Map message = MapsKt.mapOf(new Pair("type", "forceKeyFrame"));
                    boolean sent;
                    // The send happens while holding the session's lock. A false result only logs
                    // a warning; no retry is made.
                    synchronized (this.session.lock) {
                        sent = this.session.send(message);
                    }
                    if (!sent) {
                        Log.w("xcertplay-usb", "CarPlay keyframe request could not reach the current session");
                    }
                }
                return Unit.INSTANCE;
            default:
                CarPlayController carPlayController = (CarPlayController) this.target;
                int generation = this.id;
                Iap2Endpoint tunnel = (Iap2Endpoint) this.argument;
                // Unlocked pre-check so stale jobs end without taking the controller lock.
                if (carPlayController.closed || carPlayController.stage != ConnectionStage.WIRELESS || generation != carPlayController.generation.get() || carPlayController.tunnelEndpoint != tunnel) {
                    return Unit.INSTANCE;
                }
                // Checks again under the lock, since generation or tunnel may have changed since
                // the unlocked test.
                synchronized (carPlayController.lock) {
                    if (carPlayController.isStale(generation)) {
                        return Unit.INSTANCE;
                    }
                    if (carPlayController.tunnelEndpoint != tunnel) {
                        return Unit.INSTANCE;
                    }
                    String identifier = this.session.peer.identifier;
                    // A session with a null or blank peer identifier is not recorded, yet the
                    // tunnel is still marked ready below.
                    if (identifier != null && !StringsKt.isBlank(identifier)) {
                        carPlayController.wirelessSession = this.session;
                        // Readiness goes to the handoff coordinator only when this session is
                        // already the current one.
                        if (carPlayController.activeSession == this.session) {
                            carPlayController.handoffCoordinator.markReady(generation);
                        }
                    }
                }
                // Set after the lock is released, so it happens even when no wireless session was
                // recorded.
                carPlayController.tunnelReady.set(true);
                carPlayController.log("wireless iAP2 tunnel ready; handoffRequested=" + carPlayController.handoffRequested.get());
                carPlayController.updateState();
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the key-frame job; the binding is compared by identity against the table entry for
     * streamType.
     */
    public DeferredAction(int streamType, Session session, SessionBinding sessionBinding, StreamRegistry registry) {
        this.kind = 0;
        this.target = registry;
        this.session = session;
        this.id = streamType;
        this.argument = sessionBinding;
    }
}
