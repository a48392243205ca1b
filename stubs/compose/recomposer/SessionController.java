// Stand-in for Compose runtime Recomposer: keeps the known compositions, the invalidated ones
// (compositionInvalidations) and the state objects changed by applied snapshots (snapshotInvalidations); a
// frame (compose.recomposer.RecomposeFrame) recomposes the invalidated compositions (performRecompose) and
// applies their changes. stateLock is the state lock, _state the state flow (RecomposerState; state is its
// updateState view), broadcastFrameClock the frame clock, closeCause the close cause; drain() runs the
// pending recomposition work once.
package compose.recomposer;

import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.RecomposerState;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.StateFlowKt;

public class SessionController {
    public final Object stateLock = new Object();
    public final androidx.compose.runtime.BroadcastFrameClock broadcastFrameClock = new androidx.compose.runtime.BroadcastFrameClock();
    public final androidx.compose.runtime.collection.MutableVector compositionInvalidations = new androidx.compose.runtime.collection.MutableVector();
    public final androidx.collection.MutableScatterSet snapshotInvalidations = new androidx.collection.MutableScatterSet();
    public final MutableStateFlow _state = StateFlowKt.MutableStateFlow(RecomposerState.Inactive);
    public Throwable closeCause;
    /** The effect job (runRecomposeAndApplyChanges' parent job), or null when none runs. */
    public EffectJob runnerJob;

    /** The effect job as the recomposer uses it: cancel(cause), invokeOnCompletion(handler). */
    public static final class EffectJob {
        public final kotlinx.coroutines.Job job;

        public EffectJob(kotlinx.coroutines.Job job) {
            this.job = job;
        }

        public void cancel(java.util.concurrent.CancellationException cause) {
            job.cancel(cause);
        }

        public Object invokeOnCompletion(Function1 handler) {
            return job.invokeOnCompletion(cause -> {
                handler.invoke(cause);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
    /** The work continuation waiting for something to do. */
    public Object workContinuation;
    /** The error of the last failed frame. */
    public Object errorState;
    private final List<ControlledComposition> known = new ArrayList<>();

    public void register(ControlledComposition composition) {
        synchronized (stateLock) {
            known.add(composition);
            compositionInvalidations.add(composition);
            deriveStateLocked();
        }
    }

    /** hasFrameWorkLocked */
    public boolean hasFrameWorkLocked() {
        return broadcastFrameClock.awaiters.hasAwaiters();
    }

    /** recordComposerModifications: invalidates the compositions that read a changed state. */
    public boolean recordComposerModifications() {
        List<Object> changed;
        synchronized (stateLock) {
            if (!snapshotInvalidations.isNotEmpty()) {
                return compositionInvalidations.size != 0;
            }
            changed = snapshotInvalidations.toList();
            snapshotInvalidations.clear();
            java.util.Set<Object> set = new java.util.HashSet<>(changed);
            for (ControlledComposition composition : known) {
                if (composition.observesAnyOf(set)) {
                    compositionInvalidations.add(composition);
                }
            }
            return compositionInvalidations.size != 0;
        }
    }

    /** performRecompose: the composition to apply changes of, or null */
    public ControlledComposition performRecompose(ControlledComposition composition, androidx.collection.MutableScatterSet modifiedValues) {
        return composition.recompose() ? composition : null;
    }

    /** processCompositionError */
    public void processCompositionError(Throwable error, Object recoverable) {
        synchronized (stateLock) {
            errorState = error;
        }
    }

    /** knownCompositions */
    public List knownCompositions() {
        synchronized (stateLock) {
            return new ArrayList<>(known);
        }
    }

    /** performInsertValues: the compositions whose movable content was inserted, to be applied */
    public List performInsertValues(List references, androidx.collection.MutableScatterSet modifiedValues) {
        List<Object> result = new ArrayList<>(references);
        references.clear();
        return result;
    }

    /** deriveStateLocked: the new state; the waiting work continuation when there is work, else null */
    public Object deriveStateLocked() {
        RecomposerState state = (RecomposerState) _state.getValue();
        if (state.compareTo(RecomposerState.ShuttingDown) <= 0) {
            return null;
        }
        boolean work = compositionInvalidations.size != 0 || snapshotInvalidations.isNotEmpty() || hasFrameWorkLocked();
        _state.setValue(work ? RecomposerState.PendingWork : RecomposerState.Idle);
        if (!work) {
            return null;
        }
        Object continuation = workContinuation;
        workContinuation = null;
        return continuation;
    }

    /** The state flow under its readable name. */
    public final class State {
        public boolean updateState(Object expect, Object update) {
            if (expect == null) {
                _state.setValue(update);
                return true;
            }
            return _state.compareAndSet(expect, update);
        }

        public Object getValue() {
            return _state.getValue();
        }
    }

    public final State state = new State();

    /** Runs one frame of pending work: recompose the invalidated compositions and apply their changes. */
    public void drain() {
        recordComposerModifications();
        java.util.List<ControlledComposition> toApply = new java.util.ArrayList<>();
        synchronized (stateLock) {
            for (int k = 0; k < compositionInvalidations.size; k++) {
                toApply.add((ControlledComposition) compositionInvalidations.content[k]);
            }
            compositionInvalidations.clear();
        }
        for (ControlledComposition composition : toApply) {
            ControlledComposition changed = performRecompose(composition, null);
            if (changed != null) {
                changed.applyChanges();
                changed.changesApplied();
            }
        }
        synchronized (stateLock) {
            deriveStateLocked();
        }
    }
}
