// Stand-in for Compose runtime SnapshotKt globals: the global lock, the global snapshot (its modified
// set holds the states written since the last advance), the global write observers, the apply observers
// and advanceGlobalSnapshot().
package androidx.compose.runtime.snapshots;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.collection.ScatterSetWrapper;

import java.util.ArrayList;
import java.util.List;

public final class SnapshotKt {
    /** The global snapshot. */
    public static final class Global extends MutableSnapshot {
        Global() {
            super(null);
        }
    }

    public static final Object lock = new Object();
    /** The ids of the open snapshots (openSnapshots). */
    public static SnapshotIdSet openSnapshots = new SnapshotIdSet();
    public static final Global globalSnapshot = new Global();
    /** Global write observers, each a Function1 of the written state. */
    public static final List<Object> globalWriteObservers = new ArrayList<>();
    /** Apply observers, each a Function2 of (changed set, snapshot). */
    public static final List<Object> applyObservers = new ArrayList<>();
    /** emptyLambda */
    public static final kotlin.jvm.functions.Function1<Object, Object> emptyLambda = x -> kotlin.Unit.INSTANCE;

    private SnapshotKt() {
    }

    /** currentSnapshot */
    public static Snapshot currentSnapshot() {
        Snapshot current = Snapshot.threadSnapshot();
        return current != null ? current : globalSnapshot;
    }

    /** Records a write in the current snapshot and tells the global write observers. */
    public static void writeObserved(Object state) {
        currentSnapshot().recordWrite(state);
        List<Object> observers;
        synchronized (lock) {
            observers = new ArrayList<>(globalWriteObservers);
        }
        for (Object observer : observers) {
            ((kotlin.jvm.functions.Function1) observer).invoke(state);
        }
    }

    /** advanceGlobalSnapshot: hands the states written since the last advance to the apply observers */
    public static void advanceGlobalSnapshot() {
        MutableScatterSet changed;
        List<Object> observers;
        synchronized (lock) {
            changed = globalSnapshot.modified;
            globalSnapshot.modified = null;
            observers = new ArrayList<>(applyObservers);
        }
        if (changed == null || !changed.isNotEmpty()) {
            return;
        }
        java.util.Set<Object> set = new ScatterSetWrapper(changed);
        for (Object observer : observers) {
            ((kotlin.jvm.functions.Function2) observer).invoke(set, globalSnapshot);
        }
    }
}
