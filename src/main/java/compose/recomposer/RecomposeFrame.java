/*
 * Runs one frame of recomposition as a Function1 that receives the frame time as a Long. When the
 * recomposer reports frame work, it first passes that time to the frame clock. It then alternates
 * between recomposing pending scopes and applying changes until both work lists are empty.
 * Finally, inside a new snapshot, it processes removed scopes, the collected effects and the frame
 * dispatcher's set. The nine fields are lists and sets shared with the recomposer; this method
 * fills and empties them, and on a failure it passes all of them to RecomposerHelpers.clearRecompositionState and returns Unit early.
 */
package compose.recomposer;

import android.os.Trace;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.FrameAwaiters;
import androidx.compose.runtime.FrameTimeEvent;
import androidx.compose.runtime.RecomposerHelpers;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.TransparentObserverMutableSnapshot;
import androidx.compose.runtime.snapshots.TransparentObserverSnapshot;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Set;

public final class RecomposeFrame implements Function1<Object, Object> {
    public final MutableScatterSet applyScope;
    public final MutableScatterSet effectScope;
    public final MutableScatterSet effectsCollector;
    public final MutableScatterSet frameDispatcher;
    /**
     * Passed to scope.observesAnyOf when the code decides whether an invalidated scope needs recomposing this
     * frame.
     */
    public final Set changedSet;
    public final List removedList;
    public final SessionController recomposer;
    public final List toApply;
    public final List toRecompose;

    public RecomposeFrame(SessionController recomposer, MutableScatterSet applyScope, MutableScatterSet effectScope, List toRecompose, List toApply, MutableScatterSet effectsCollector, List removedList, MutableScatterSet frameDispatcher, Set changedSet) {
        this.recomposer = recomposer;
        this.applyScope = applyScope;
        this.effectScope = effectScope;
        this.toRecompose = toRecompose;
        this.toApply = toApply;
        this.effectsCollector = effectsCollector;
        this.removedList = removedList;
        this.frameDispatcher = frameDispatcher;
        this.changedSet = changedSet;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long; null throws on unboxing and any other type throws
        // ClassCastException.
        long frameTimeNanos = (Long) obj;
        boolean hasFrameWork;
        // hasFrameWorkLocked() is read while holding the recomposer's stateLock. The lock is released before the clock
        // runs, so clock callbacks do not run under it.
        synchronized (recomposer.stateLock) {
            hasFrameWork = recomposer.hasFrameWorkLocked();
        }
        if (hasFrameWork) {
            Trace.beginSection("Recomposer:animation");
            try {
                BroadcastFrameClock frameClock = recomposer.broadcastFrameClock;
                // Carries the frame time to the clock's sendFrame together with a leading 0.
                FrameTimeEvent frameEvent = new FrameTimeEvent(0, frameTimeNanos);
                ((FrameAwaiters) frameClock.awaiters).sendFrame(frameEvent);
                int i = 1;
                Object snapshotLock = SnapshotKt.lock;
                // Reads SnapshotKt.globalSnapshot.modified under SnapshotKt.lock, with a null set counting as false. i serves as
                // a 1/0 flag, so SnapshotKt.advanceGlobalSnapshot() runs only after the lock is released.
                synchronized (snapshotLock) {
                    MutableScatterSet pendingWrites = SnapshotKt.globalSnapshot.modified;
                    if (!(pendingWrites != null ? pendingWrites.isNotEmpty() : false)) {
                        i = 0;
                    }
                }
                if (i != 0) {
                    SnapshotKt.advanceGlobalSnapshot();
                }
            } finally {
                // The finally keeps the animation trace section balanced even when the clock or
                // SnapshotKt.advanceGlobalSnapshot throws.
                Trace.endSection();
            }
        }
        Trace.beginSection("Recomposer:recompose");
        try {
            // recordComposerModifications() runs before the pending vector compositionInvalidations is copied below.
            recomposer.recordComposerModifications();
            // Copies the first size entries of the pending vector compositionInvalidations into toRecompose and then calls
            // clear() on it. Both happen under stateLock, so other holders of stateLock see them as a single
            // step.
            synchronized (recomposer.stateLock) {
                MutableVector pendingScopes = recomposer.compositionInvalidations;
                Object[] items = pendingScopes.content;
                int size = pendingScopes.size;
                for (int i = 0; i < size; i++) {
                    toRecompose.add((ControlledComposition) items[i]);
                }
                recomposer.compositionInvalidations.clear();
            }
            // Both scopes get clear() once before the work loop, and again at the end of a frame that
            // completes.
            applyScope.clear();
            effectScope.clear();
            // Each pass recomposes everything in toRecompose, refills it, and applies only when
            // the refill left it empty. The loop ends only when both lists are empty.
            while (!toRecompose.isEmpty() || !toApply.isEmpty()) {
                try {
                    // size is taken once, and each scope goes through performRecompose with applyScope. Non-null
                    // results are collected for the removal stage, and every processed scope is
                    // passed to effectScope.add.
                    int size = toRecompose.size();
                    for (int i = 0; i < size; i++) {
                        ControlledComposition scope = (ControlledComposition) toRecompose.get(i);
                        ControlledComposition recomposed = recomposer.performRecompose(scope, applyScope);
                        if (recomposed != null) {
                            removedList.add(recomposed);
                        }
                        effectScope.add(scope);
                    }
                } catch (Throwable th) {
                    try {
                        recomposer.processCompositionError(th, null);
                        RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                    } finally {
                        toRecompose.clear();
                    }
                    return Unit.INSTANCE;
                }
                // Cleared after a successful pass so the refill below starts from an empty list.
                toRecompose.clear();
                // The refill takes stateLock only when applyScope.isNotEmpty() is true or the pending vector
                // still has entries.
                if (applyScope.isNotEmpty() || recomposer.compositionInvalidations.size != 0) {
                    synchronized (recomposer.stateLock) {
                        List invalidated = recomposer.knownCompositions();
                        int size = invalidated.size();
                        for (int i = 0; i < size; i++) {
                            ControlledComposition scope = (ControlledComposition) invalidated.get(i);
                            // A scope from knownCompositions() is queued only when effectScope.contains(scope) is false
                            // and scope.observesAnyOf(changedSet) is true.
                            if (!effectScope.contains(scope) && scope.observesAnyOf(changedSet)) {
                                toRecompose.add(scope);
                            }
                        }
                        // move pending scopes into toRecompose and compact the rest of the vector
                        MutableVector pendingScopes = recomposer.compositionInvalidations;
                        // Example: pending [a, b, c] where effectScope.contains(b) holds. a moves (moved
                        // 1), b shifts to index 0, c moves (moved 2), so newSize is 1 and the
                        // vector keeps only b.
                        int count = pendingScopes.size;
                        int moved = 0;
                        for (int i = 0; i < count; i++) {
                            ControlledComposition scope = (ControlledComposition) pendingScopes.content[i];
                            if (!effectScope.contains(scope) && !toRecompose.contains(scope)) {
                                toRecompose.add(scope);
                                moved++;
                            } else if (moved > 0) {
                                Object[] items = pendingScopes.content;
                                items[i - moved] = items[i];
                            }
                        }
                        Object[] items = pendingScopes.content;
                        int newSize = count - moved;
                        // ArraysKt.fill is called over the range newSize to count, the tail left behind by
                        // the compaction, before size shrinks to newSize.
                        ArraysKt.fill(items, null, newSize, count);
                        pendingScopes.size = newSize;
                    }
                }
                // Applying happens only on a pass whose refill found nothing to recompose;
                // otherwise the loop recomposes again first.
                if (toRecompose.isEmpty()) {
                    try {
                        // fillToInsert runs on toApply before each performInsertValues call, and the while loop rechecks
                        // emptiness after every fillToInsert. Each item performInsertValues returns is handed to
                        // effectsCollector.plusAssign.
                        RecomposerHelpers.fillToInsert(toApply, recomposer);
                        while (!toApply.isEmpty()) {
                            Iterable applied = recomposer.performInsertValues(toApply, applyScope);
                            for (Object item : applied) {
                                effectsCollector.plusAssign(item);
                            }
                            RecomposerHelpers.fillToInsert(toApply, recomposer);
                        }
                    } catch (Throwable th) {
                        // Same failure path as recomposition, except that no list is cleared here
                        // before returning.
                        recomposer.processCompositionError(th, null);
                        RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                        return Unit.INSTANCE;
                    }
                }
            }
            // After the loop, a new snapshot is built from the current one: a TransparentObserverMutableSnapshot when the current
            // one is a MutableSnapshot, otherwise a TransparentObserverSnapshot, with flags true and false in both cases.
            Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
            Snapshot snapshot;
            if (currentSnapshot instanceof MutableSnapshot) {
                snapshot = new TransparentObserverMutableSnapshot((MutableSnapshot) currentSnapshot, null, null, true, false);
            } else {
                snapshot = new TransparentObserverSnapshot(currentSnapshot, null, true, false);
            }
            try {
                // makeCurrent() returns the snapshot that was current, and Snapshot.restoreCurrent restores it in the inner
                // finally. snapshot.dispose() in the outer finally runs after that restore on every
                // path, including the early error returns.
                Snapshot previous = snapshot.makeCurrent();
                try {
                    // Two passes: frameDispatcher.add is called for every removed scope before applyChanges()
                    // is called on any of them.
                    if (!removedList.isEmpty()) {
                        try {
                            int size = removedList.size();
                            for (int i = 0; i < size; i++) {
                                frameDispatcher.add((ControlledComposition) removedList.get(i));
                            }
                            int size2 = removedList.size();
                            for (int i = 0; i < size2; i++) {
                                ((ControlledComposition) removedList.get(i)).applyChanges();
                            }
                        } catch (Throwable th) {
                            try {
                                recomposer.processCompositionError(th, null);
                                RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                            } finally {
                                // removedList is cleared on both the failure and the success path,
                                // so no removed scope carries into the next frame.
                                removedList.clear();
                            }
                            return Unit.INSTANCE;
                        }
                        removedList.clear();
                    }
                    if (effectsCollector.isNotEmpty()) {
                        try {
                            // frameDispatcher.addAll receives the whole collector before applyLateChanges() is called
                            // on each of its elements.
                            frameDispatcher.addAll(effectsCollector);
                            Object[] elements = effectsCollector.elements;
                            long[] metadata = effectsCollector.metadata;
                            // With fewer than two metadata words, lastIndex is negative and the
                            // walk is skipped.
                            int lastIndex = metadata.length - 2;
                            // walk the set's metadata groups and visit every occupied slot
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    // -9187201950435737472L equals 0x8080808080808080L. A group is
                                    // skipped only when every byte has its top bit set and its
                                    // bottom bit clear, and such bytes would fail the < 128 test
                                    // anyway.
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // count is 8 before lastIndex and 7 at it. With lastIndex
                                        // 1, group 0 gives ~(-1) >>> 31 = 0, and group 1 gives ~0
                                        // >>> 31 = 1.
                                        int count = 8 - (~(group - lastIndex) >>> 31);
                                        for (int k = 0; k < count; k++) {
                                            // A low byte under 128 marks an occupied slot, whose
                                            // element sits at group * 8 + k. The shift brings the
                                            // next slot's byte into the low 8 bits.
                                            if ((slots & 0xffL) < 128L) {
                                                ((ControlledComposition) elements[(group << 3) + k]).applyLateChanges();
                                            }
                                            slots >>= 8;
                                        }
                                        // A count of 7 means the last group was just walked. If
                                        // that group was skipped by the mask test, the group ==
                                        // lastIndex check ends the loop instead.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                recomposer.processCompositionError(th, null);
                                RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                            } finally {
                                // clear() is called on both paths, so collected effects never carry
                                // into the next frame.
                                effectsCollector.clear();
                            }
                            return Unit.INSTANCE;
                        }
                        effectsCollector.clear();
                    }
                    // Same metadata walk over the dispatcher's storage, calling changesApplied() on each
                    // occupied element, then clear() on both paths.
                    if (frameDispatcher.isNotEmpty()) {
                        try {
                            Object[] elements = frameDispatcher.elements;
                            long[] metadata = frameDispatcher.metadata;
                            int lastIndex = metadata.length - 2;
                            // walk the set's metadata groups and visit every occupied slot
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        int count = 8 - (~(group - lastIndex) >>> 31);
                                        for (int k = 0; k < count; k++) {
                                            if ((slots & 0xffL) < 128L) {
                                                ((ControlledComposition) elements[(group << 3) + k]).changesApplied();
                                            }
                                            slots >>= 8;
                                        }
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                recomposer.processCompositionError(th, null);
                                RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                            } finally {
                                frameDispatcher.clear();
                            }
                            return Unit.INSTANCE;
                        }
                        frameDispatcher.clear();
                    }
                } finally {
                    Snapshot.restoreCurrent(previous);
                }
            } finally {
                snapshot.dispose();
            }
            // deriveStateLocked() runs under stateLock only after the frame's snapshot has been restored and
            // disposed.
            synchronized (recomposer.stateLock) {
                recomposer.deriveStateLocked();
            }
            // notifyObjectsInitialized() is called on whichever snapshot is current once the frame's own snapshot is
            // gone.
            SnapshotKt.currentSnapshot().notifyObjectsInitialized();
            effectScope.clear();
            applyScope.clear();
            // A normal return leaves toRecompose, toApply and removedList empty and clears
            // recomposer.errorState.
            recomposer.errorState = null;
            return Unit.INSTANCE;
        } finally {
            // Closes the recompose trace section on every return, including the early error
            // returns inside.
            Trace.endSection();
        }
    }
}
