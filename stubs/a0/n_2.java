// Stand-in for Compose runtime SnapshotKt globals (R8 name): the global lock c, the global snapshot j
// (its h holds the states written since the last advance), the global write observers i, the apply
// observers and advanceGlobalSnapshot a().
package a0;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    /** The global snapshot. */
    public static final class Global extends b_2 {
        Global() {
            super(null);
        }
    }

    public static final Object c = new Object();
    /** The ids of the open snapshots (openSnapshots). */
    public static l_2 d = new l_2();
    public static final Global j = new Global();
    /** Global write observers, each a Function1 of the written state. */
    public static final List<Object> i = new ArrayList<>();
    /** Apply observers, each a Function2 of (changed set, snapshot). */
    public static final List<Object> applyObservers = new ArrayList<>();
    /** emptyLambda */
    public static final kotlin.jvm.functions.Function1<Object, Object> a = x -> kotlin.Unit.INSTANCE;

    private n_2() {
    }

    /** currentSnapshot */
    public static f_2 j() {
        f_2 current = f_2.threadSnapshot();
        return current != null ? current : j;
    }

    /** Records a write in the current snapshot and tells the global write observers. */
    public static void writeObserved(Object state) {
        j().recordWrite(state);
        List<Object> observers;
        synchronized (c) {
            observers = new ArrayList<>(i);
        }
        for (Object observer : observers) {
            ((kotlin.jvm.functions.Function1) observer).invoke(state);
        }
    }

    /** advanceGlobalSnapshot: hands the states written since the last advance to the apply observers */
    public static void a() {
        j.I_2 changed;
        List<Object> observers;
        synchronized (c) {
            changed = j.h;
            j.h = null;
            observers = new ArrayList<>(applyObservers);
        }
        if (changed == null || !changed.h()) {
            return;
        }
        java.util.Set<Object> set = new Q.h_2(changed);
        for (Object observer : observers) {
            ((kotlin.jvm.functions.Function2) observer).invoke(set, j);
        }
    }
}
