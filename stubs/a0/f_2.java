// Stand-in for Compose runtime Snapshot (R8 name): a snapshot that can be made current on this thread
// (j), restored (q), disposed (c); h is the set of state objects written in it.
package a0;

public abstract class f_2 {
    private static final ThreadLocal<f_2> CURRENT = new ThreadLocal<>();

    public j.I_2 h;
    public final f_2 parent;
    public boolean disposed;
    public boolean initialized;

    protected f_2(f_2 parent) {
        this.parent = parent;
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();

    /** The snapshot id. */
    public int g() {
        return id;
    }

    /** The snapshot current on this thread, or null for the global one. */
    static f_2 threadSnapshot() {
        return CURRENT.get();
    }

    /** makeCurrent: returns the snapshot that was current before */
    public f_2 j() {
        f_2 previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    /** restoreCurrent */
    public static void q(f_2 previous) {
        CURRENT.set(previous);
    }

    /** dispose */
    public void c() {
        disposed = true;
        if (CURRENT.get() == this) {
            CURRENT.set(parent instanceof n_2.Global ? null : parent);
        }
    }

    /** notifyObjectsInitialized */
    public void m() {
        initialized = true;
    }

    /** Records a write of a state object in this snapshot. */
    public void recordWrite(Object state) {
        if (h == null) {
            h = new j.I_2();
        }
        h.a(state);
    }
}
