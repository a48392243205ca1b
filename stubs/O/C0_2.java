// Stand-in for Compose runtime Recomposer (R8 name): keeps the known compositions, the invalidated
// ones (i) and the state objects changed by applied snapshots (h); a frame (compose.recomposer.
// RecomposeFrame) recomposes the invalidated compositions (F) and applies their changes. c is the state
// lock, u the state flow (O.w0_2), a the frame clock, e the close cause.
package O;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.StateFlowKt;

public class C0_2 {
    public final Object c = new Object();
    public final C0.h0_2 a = new C0.h0_2();
    public final Q.e_2 i = new Q.e_2();
    public final j.I_2 h = new j.I_2();
    public final MutableStateFlow u = StateFlowKt.MutableStateFlow(w0_2.Inactive);
    public Throwable e;
    /** The effect job (runRecomposeAndApplyChanges' parent job), or null when none runs. */
    public EffectJob d;

    /** The effect job as the recomposer uses it: a = cancel(cause), m = invokeOnCompletion(handler). */
    public static final class EffectJob {
        public final kotlinx.coroutines.Job job;

        public EffectJob(kotlinx.coroutines.Job job) {
            this.job = job;
        }

        public void a(java.util.concurrent.CancellationException cause) {
            job.cancel(cause);
        }

        public Object m(Function1 handler) {
            return job.invokeOnCompletion(cause -> {
                handler.invoke(cause);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
    /** The work continuation waiting for something to do. */
    public Object r;
    /** The error of the last failed frame. */
    public Object q;
    private final List<y_2> known = new ArrayList<>();

    public void register(y_2 composition) {
        synchronized (c) {
            known.add(composition);
            i.b(composition);
            v();
        }
    }

    /** hasFrameWorkLocked */
    public boolean w() {
        return a.c.hasAwaiters();
    }

    /** recordComposerModifications: invalidates the compositions that read a changed state. */
    public boolean H() {
        List<Object> changed;
        synchronized (c) {
            if (!h.h()) {
                return i.c != 0;
            }
            changed = h.toList();
            h.b();
            java.util.Set<Object> set = new java.util.HashSet<>(changed);
            for (y_2 composition : known) {
                if (composition.v(set)) {
                    i.b(composition);
                }
            }
            return i.c != 0;
        }
    }

    /** performRecompose: the composition to apply changes of, or null */
    public y_2 F(y_2 composition, j.I_2 modifiedValues) {
        return composition.recompose() ? composition : null;
    }

    /** processCompositionError */
    public void G(Throwable error, Object recoverable) {
        synchronized (c) {
            q = error;
        }
    }

    /** knownCompositions */
    public List A() {
        synchronized (c) {
            return new ArrayList<>(known);
        }
    }

    /** performInsertValues: the compositions whose movable content was inserted, to be applied */
    public List E(List references, j.I_2 modifiedValues) {
        List<Object> result = new ArrayList<>(references);
        references.clear();
        return result;
    }

    /** deriveStateLocked: the new state; the waiting work continuation when there is work, else null */
    public Object v() {
        w0_2 state = (w0_2) u.getValue();
        if (state.compareTo(w0_2.ShuttingDown) <= 0) {
            return null;
        }
        boolean work = i.c != 0 || h.h() || w();
        u.setValue(work ? w0_2.PendingWork : w0_2.Idle);
        if (!work) {
            return null;
        }
        Object continuation = r;
        r = null;
        return continuation;
    }
}
