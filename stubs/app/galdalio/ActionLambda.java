// Stand-in for an R8-merged Function0 of Compose runtime (kind 16): SnapshotStateObserver's
// sendNotifications, run on the observer's executor.
package app.galdalio;

public final class ActionLambda implements k2.a_2 {
    public final int kind;
    public final a0.t_2 observer;

    public ActionLambda(int kind, a0.t_2 observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public Object a() {
        observer.sendNotifications();
        return kotlin.Unit.INSTANCE;
    }
}
