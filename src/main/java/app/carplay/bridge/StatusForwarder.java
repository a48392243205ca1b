/*
 * Forwards each session status, checked non-null, to the controller's scheduler as a kind 0
 * StatusTask stamped with the generation captured here. The status is thus applied on that
 * executor, and dropped there if the generation has moved on.
 */
package app.carplay.bridge;

import app.carplay.session.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatusForwarder implements Function1<Object, Object> {
    public final BridgeController controller;
    public final long generation;
    
    public StatusForwarder(BridgeController controller, long generation) {
        this.controller = controller;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object o) {
        State status = (State) o;
        Intrinsics.checkNotNullParameter(status, "status");
        controller.scheduler.execute(new StatusTask(generation, controller, status, 0));
        return Unit.INSTANCE;
    }
}
