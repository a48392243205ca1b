// Stand-in for Compose runtime SnapshotStateObserver: records which state objects each scope reads
// (observeReads), and when applied snapshots change any of them, asks the onChangedExecutor to run the
// scopes' callbacks. pendingChanges holds the change sets not yet looked at, observedScopeMapsLock is
// the lock, currentMap the scope map being recorded into. The floating text toolbar uses it too.
package androidx.compose.runtime.snapshots;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class SnapshotStateObserver {
    /** The reads of one kind of scope, with the callback for a changed scope. */
    public static final class ScopeMap {
        public final Function1 onChanged;
        /** The scope being observed now. */
        public Object currentScope;
        /** The reads recorded for the current scope (value -> token). */
        public MutableObjectIntMap currentScopeReads;
        /** The token of the current observation. */
        public int currentToken;
        /** scope -> its reads */
        public final MutableScatterMap scopeToValues = new MutableScatterMap();
        final List<Object> invalidated = new ArrayList<>();

        public ScopeMap(Function1 onChanged) {
            this.onChanged = onChanged;
        }

        /** recordRead */
        public void recordRead(Object value, int token, Object scope, MutableObjectIntMap reads) {
            reads.put(value, token);
        }

        boolean recordInvalidation(Collection<?> changed) {
            boolean any = false;
            for (Object scope : scopeToValues.keys()) {
                MutableObjectIntMap reads = (MutableObjectIntMap) scopeToValues.get(scope);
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

    public final Function1 onChangedExecutor;
    public final AtomicReference<Object> pendingChanges = new AtomicReference<>();
    public final Object observedScopeMapsLock = new Object();
    public ScopeMap currentMap;
    private final List<ScopeMap> maps = new ArrayList<>();
    private final kotlin.jvm.functions.Function2<Object, Object, Object> applyObserver = (changes, snapshot) -> {
        onApplied((Set<?>) changes);
        return kotlin.Unit.INSTANCE;
    };
    private int token;

    public SnapshotStateObserver(Function1 onChangedExecutor) {
        this.onChangedExecutor = onChangedExecutor;
    }

    /** start: listen to applied snapshots */
    public void start() {
        synchronized (SnapshotKt.lock) {
            SnapshotKt.applyObservers.add(applyObserver);
        }
    }

    /** stop */
    public void stop() {
        synchronized (SnapshotKt.lock) {
            SnapshotKt.applyObservers.remove(applyObserver);
        }
    }

    void onApplied(Set<?> changes) {
        while (true) {
            Object current = pendingChanges.get();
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
            if (pendingChanges.compareAndSet(current, merged)) {
                break;
            }
        }
        if (drainChanges()) {
            onChangedExecutor.invoke((Function0) () -> {
                sendNotifications();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** drainChanges: true when some observed scope read a changed value */
    public boolean drainChanges() {
        boolean any = false;
        Object pending = pendingChanges.getAndSet(null);
        List<Set<?>> sets = new ArrayList<>();
        if (pending instanceof Set) {
            sets.add((Set<?>) pending);
        } else if (pending instanceof List) {
            for (Object o : (List<?>) pending) {
                sets.add((Set<?>) o);
            }
        }
        synchronized (observedScopeMapsLock) {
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
        synchronized (observedScopeMapsLock) {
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
        synchronized (observedScopeMapsLock) {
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
            previous = currentMap;
            currentMap = map;
            map.currentScope = scope;
            map.currentScopeReads = null;
            map.currentToken = ++token;
            map.scopeToValues.remove(scope);
        }
        try {
            block.invoke();
        } finally {
            synchronized (observedScopeMapsLock) {
                currentMap = previous;
            }
        }
    }

    /** Records a read of value by the scope being observed now. */
    public void recordRead(Object value) {
        synchronized (observedScopeMapsLock) {
            ScopeMap map = currentMap;
            if (map == null || map.currentScope == null) {
                return;
            }
            if (map.currentScopeReads == null) {
                map.currentScopeReads = new MutableObjectIntMap();
                map.scopeToValues.set(map.currentScope, map.currentScopeReads);
            }
            map.recordRead(value, map.currentToken, map.currentScope, map.currentScopeReads);
        }
    }
}
