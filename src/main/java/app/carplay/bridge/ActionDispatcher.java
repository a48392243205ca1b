/*
 * Adapts a value before handing it to next. Kinds 0 and 1 wrap a Boolean in a FlagCopier with the
 * kinds swapped (0 becomes 1, 1 becomes 0). Kind 2 calls next, merges the result's getId() into the
 * shared SnapshotKt.openSnapshots while holding SnapshotKt.lock, and returns that result. Any other kind passes the Long
 * to next unchanged and returns its result.
 */
package app.carplay.bridge;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function1<Object, Object> {
    public final Function1 next;
    public final int kind;
    public ActionDispatcher(int kind, Function1 next) { this.kind = kind; this.next = next; }
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
            next.invoke(new FlagCopier(((Boolean) obj).booleanValue(), 1));
            return Unit.INSTANCE;
        }
            case 1: {
            next.invoke(new FlagCopier(((Boolean) obj).booleanValue(), 0));
            return Unit.INSTANCE;
        }
            case 2: {
            Snapshot snapshot = (Snapshot) next.invoke((SnapshotIdSet) obj);
            synchronized (SnapshotKt.lock) {
                SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.copyAndSet(snapshot.getId());
            }
            return snapshot;
        }
            default: {
            return next.invoke((Long) obj);
        }
}
    }
}
