// Stand-in for Compose runtime Snapshot: a snapshot that can be made current on this thread
// (makeCurrent), restored (restoreCurrent), disposed; modified is the set of state objects written in it.
package androidx.compose.runtime.snapshots;

import androidx.collection.MutableScatterSet;

public abstract class Snapshot {
    private static final ThreadLocal<Snapshot> CURRENT = new ThreadLocal<>();

    public MutableScatterSet modified;
    public final Snapshot parent;
    public boolean disposed;
    public boolean initialized;

    protected Snapshot(Snapshot parent) {
        this.parent = parent;
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();

    /** The snapshot id. */
    public int getId() {
        return id;
    }

    /** The snapshot current on this thread, or null for the global one. */
    static Snapshot threadSnapshot() {
        return CURRENT.get();
    }

    /** makeCurrent: returns the snapshot that was current before */
    public Snapshot makeCurrent() {
        Snapshot previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    /** restoreCurrent */
    public static void restoreCurrent(Snapshot previous) {
        CURRENT.set(previous);
    }

    /** dispose */
    public void dispose() {
        disposed = true;
        if (CURRENT.get() == this) {
            CURRENT.set(parent instanceof SnapshotKt.Global ? null : parent);
        }
    }

    /** notifyObjectsInitialized */
    public void notifyObjectsInitialized() {
        initialized = true;
    }

    /** Records a write of a state object in this snapshot. */
    public void recordWrite(Object state) {
        if (modified == null) {
            modified = new MutableScatterSet();
        }
        modified.add(state);
    }
}
