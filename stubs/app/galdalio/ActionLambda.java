// Stand-in for an R8-merged Function0 of Compose runtime (kind 16): SnapshotStateObserver's
// sendNotifications, run on the observer's executor.
package app.galdalio;

import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0<Object> {
    public final int kind;
    public final a0.t_2 observer;

    public ActionLambda(int kind, a0.t_2 observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        observer.sendNotifications();
        return kotlin.Unit.INSTANCE;
    }
}
