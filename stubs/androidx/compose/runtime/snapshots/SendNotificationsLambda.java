// Stand-in for a Function0 of Compose runtime (kind 16): SnapshotStateObserver's
// sendNotifications, run on the observer's executor.
package androidx.compose.runtime.snapshots;

import kotlin.jvm.functions.Function0;

public final class SendNotificationsLambda implements Function0<Object> {
    public final int kind;
    public final SnapshotStateObserver observer;

    public SendNotificationsLambda(int kind, SnapshotStateObserver observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        observer.sendNotifications();
        return kotlin.Unit.INSTANCE;
    }
}
