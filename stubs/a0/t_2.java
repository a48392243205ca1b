// Stand-in for Compose runtime SnapshotStateObserver (R8 name): records which state objects each scope
// reads (observeReads), and when applied snapshots change any of them, asks the onChangedExecutor a to
// run the scopes' callbacks. b holds the change sets not yet looked at, g is the lock, i the scope map
// being recorded into.
package a0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class t_2 {
    /** The reads of one kind of scope, with the callback for a changed scope. */
    public static final class ScopeMap {
        public final Function1 onChanged;
        /** The scope being observed now. */
        public Object b;
        /** The reads recorded for the current scope (value -> token). */
        public j.C_2 c;
        /** The token of the current observation. */
        public int d;
        /** scope -> its reads */
        public final j.H_2 f = new j.H_2();
        final List<Object> invalidated = new ArrayList<>();

        public ScopeMap(Function1 onChanged) {
            this.onChanged = onChanged;
        }

        /** recordRead */
        public void b(Object value, int token, Object scope, j.C_2 reads) {
            reads.put(value, token);
        }

        boolean recordInvalidation(Collection<?> changed) {
            boolean any = false;
            for (Object scope : f.keys()) {
                j.C_2 reads = (j.C_2) f.get(scope);
                for (Object value : changed) {
                    if (reads != null && reads.getOrDefault(value, -1) >= 0) {
                        if (!invalidated.contains(scope)) {
                            invalidated.add(scope);
                        }
                        any = true;
                        break;
                    }
                }
            }
            return any;
        }

        void notifyInvalidated() {
            List<Object> scopes = new ArrayList<>(invalidated);
            invalidated.clear();
            for (Object scope : scopes) {
                onChanged.invoke(scope);
            }
        }
    }

    public final Function1 a;
    public final AtomicReference<Object> b = new AtomicReference<>();
    public final Object g = new Object();
    public ScopeMap i;
    private final List<ScopeMap> maps = new ArrayList<>();
    private final kotlin.jvm.functions.Function2<Object, Object, Object> applyObserver = (changes, snapshot) -> {
        onApplied((Set<?>) changes);
        return kotlin.Unit.INSTANCE;
    };
    private int token;

    public t_2(Function1 onChangedExecutor) {
        this.a = onChangedExecutor;
    }

    /** start: listen to applied snapshots */
    public void d() {
        synchronized (n_2.c) {
            n_2.applyObservers.add(applyObserver);
        }
    }

    /** stop */
    public void stop() {
        synchronized (n_2.c) {
            n_2.applyObservers.remove(applyObserver);
        }
    }

    void onApplied(Set<?> changes) {
        while (true) {
            Object current = b.get();
            Object merged;
            if (current == null) {
                merged = changes;
            } else if (current instanceof Set) {
                List<Object> both = new ArrayList<>();
                both.add(current);
                both.add(changes);
                merged = both;
            } else {
                List<Object> list = new ArrayList<>((List<?>) current);
                list.add(changes);
                merged = list;
            }
            if (b.compareAndSet(current, merged)) {
                break;
            }
        }
        if (b()) {
            a.invoke((Function0) () -> {
                sendNotifications();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** drainChanges: true when some observed scope read a changed value */
    public boolean b() {
        boolean any = false;
        Object pending = b.getAndSet(null);
        List<Set<?>> sets = new ArrayList<>();
        if (pending instanceof Set) {
            sets.add((Set<?>) pending);
        } else if (pending instanceof List) {
            for (Object o : (List<?>) pending) {
                sets.add((Set<?>) o);
            }
        }
        synchronized (g) {
            for (Set<?> set : sets) {
                for (ScopeMap map : maps) {
                    any |= map.recordInvalidation(set);
                }
            }
        }
        return any;
    }

    /** Runs the callbacks of the scopes invalidated by the changes drained so far. */
    public void sendNotifications() {
        List<ScopeMap> copy;
        synchronized (g) {
            copy = new ArrayList<>(maps);
        }
        for (ScopeMap map : copy) {
            map.notifyInvalidated();
        }
    }

    /** observeReads: runs block with scope as the current scope; onChanged runs later for a changed read. */
    public void observeReads(Object scope, Function1 onChanged, Function0 block) {
        ScopeMap map;
        ScopeMap previous;
        synchronized (g) {
            map = null;
            for (ScopeMap m : maps) {
                if (m.onChanged == onChanged) {
                    map = m;
                }
            }
            if (map == null) {
                map = new ScopeMap(onChanged);
                maps.add(map);
            }
            previous = i;
            i = map;
            map.b = scope;
            map.c = null;
            map.d = ++token;
            map.f.j(scope);
        }
        try {
            block.invoke();
        } finally {
            synchronized (g) {
                i = previous;
            }
        }
    }

    /** Records a read of value by the scope being observed now. */
    public void recordRead(Object value) {
        synchronized (g) {
            ScopeMap map = i;
            if (map == null || map.b == null) {
                return;
            }
            if (map.c == null) {
                map.c = new j.C_2();
                map.f.l(map.b, map.c);
            }
            map.b(value, map.d, map.b, map.c);
        }
    }
}
