/*
 * Runs one frame of recomposition as a Function1 that receives the frame time as a Long. When the
 * recomposer reports frame work, it first passes that time to the frame clock. It then alternates
 * between recomposing pending scopes and applying changes until both work lists are empty.
 * Finally, inside a new snapshot, it processes removed scopes, the collected effects and the frame
 * dispatcher's set. The nine fields are lists and sets shared with the recomposer; this method
 * fills and empties them, and on a failure it passes all of them to B0_2.p and returns Unit early.
 */
package compose.recomposer;

import C0.h0_2;
import E1.e0_2;
import O.B0_2;
import O.C0_2;
import O.d_2;
import O.y_2;
import Q.e_2;
import a0.A_2;
import a0.b_2;
import a0.f_2;
import a0.n_2;
import a0.z_2;
import android.os.Trace;
import j.I_2;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Set;

public final class RecomposeFrame implements Function1<Object, Object> {
    public final I_2 applyScope;
    public final I_2 effectScope;
    public final I_2 effectsCollector;
    public final I_2 frameDispatcher;
    /**
     * Passed to scope.v when the code decides whether an invalidated scope needs recomposing this
     * frame.
     */
    public final Set changedSet;
    public final List removedList;
    public final C0_2 recomposer;
    public final List toApply;
    public final List toRecompose;

    public RecomposeFrame(C0_2 recomposer, I_2 applyScope, I_2 effectScope, List toRecompose, List toApply, I_2 effectsCollector, List removedList, I_2 frameDispatcher, Set changedSet) {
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
        long longValue = (Long) obj;
        C0_2 recomposer = this.recomposer;
        I_2 applyScope = this.applyScope;
        I_2 effectScope = this.effectScope;
        List toRecompose = this.toRecompose;
        List toApply = this.toApply;
        I_2 effectsCollector = this.effectsCollector;
        List removedList = this.removedList;
        I_2 frameDispatcher = this.frameDispatcher;
        Set changedSet = this.changedSet;
        boolean hasFrameWork;
        // w() is read while holding the recomposer's lock c. The lock is released before the clock
        // runs, so clock callbacks do not run under it.
        synchronized (recomposer.c) {
            hasFrameWork = recomposer.w();
        }
        if (hasFrameWork) {
            Trace.beginSection("Recomposer:animation");
            try {
                h0_2 frameClock = recomposer.a;
                // Carries the frame time to the clock's g together with a leading 0.
                d_2 frameEvent = new d_2(0, longValue);
                ((e0_2) frameClock.c).g(frameEvent);
                int i = 1;
                Object obj2 = n_2.c;
                // Reads n_2.j.h under the n_2.c lock, with a null h counting as false. i serves as
                // a 1/0 flag, so n_2.a() runs only after the lock is released.
                synchronized (obj2) {
                    I_2 pendingWrites = n_2.j.h;
                    if (!(pendingWrites != null ? pendingWrites.h() : false)) {
                        i = 0;
                    }
                }
                if (i != 0) {
                    n_2.a();
                }
            } finally {
                // The finally keeps the animation trace section balanced even when the clock or
                // n_2.a throws.
                Trace.endSection();
            }
        }
        Trace.beginSection("Recomposer:recompose");
        try {
            // H() runs before the pending vector i is copied below.
            recomposer.H();
            // Copies the first c entries of the pending vector i into toRecompose and then calls
            // g() on it. Both happen under lock c, so other holders of c see them as a single
            // step.
            synchronized (recomposer.c) {
                e_2 pendingScopes = recomposer.i;
                Object[] items = pendingScopes.a;
                int size = pendingScopes.c;
                for (int i = 0; i < size; i++) {
                    toRecompose.add((y_2) items[i]);
                }
                recomposer.i.g();
            }
            // Both scopes get b() once before the work loop, and again at the end of a frame that
            // completes.
            applyScope.b();
            effectScope.b();
            // Each pass recomposes everything in toRecompose, refills it, and applies only when
            // the refill left it empty. The loop ends only when both lists are empty.
            while (!toRecompose.isEmpty() || !toApply.isEmpty()) {
                try {
                    // size is taken once, and each scope goes through F with applyScope. Non-null
                    // results are collected for the removal stage, and every processed scope is
                    // passed to effectScope.a.
                    int size = toRecompose.size();
                    for (int i = 0; i < size; i++) {
                        y_2 scope = (y_2) toRecompose.get(i);
                        y_2 recomposed = recomposer.F(scope, applyScope);
                        if (recomposed != null) {
                            removedList.add(recomposed);
                        }
                        effectScope.a(scope);
                    }
                } catch (Throwable th) {
                    try {
                        recomposer.G(th, null);
                        B0_2.p(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                    } finally {
                        toRecompose.clear();
                    }
                    return Unit.INSTANCE;
                }
                // Cleared after a successful pass so the refill below starts from an empty list.
                toRecompose.clear();
                // The refill takes lock c only when applyScope.h() is true or the pending vector
                // still has entries.
                if (applyScope.h() || recomposer.i.c != 0) {
                    synchronized (recomposer.c) {
                        List invalidated = recomposer.A();
                        int size = invalidated.size();
                        for (int i = 0; i < size; i++) {
                            y_2 scope = (y_2) invalidated.get(i);
                            // A scope from A() is queued only when effectScope.c(scope) is false
                            // and scope.v(changedSet) is true.
                            if (!effectScope.c(scope) && scope.v(changedSet)) {
                                toRecompose.add(scope);
                            }
                        }
                        // move pending scopes into toRecompose and compact the rest of the vector
                        e_2 pendingScopes = recomposer.i;
                        // Example: pending [a, b, c] where effectScope.c(b) holds. a moves (moved
                        // 1), b shifts to index 0, c moves (moved 2), so newSize is 1 and the
                        // vector keeps only b.
                        int count = pendingScopes.c;
                        int moved = 0;
                        for (int i = 0; i < count; i++) {
                            y_2 scope = (y_2) pendingScopes.a[i];
                            if (!effectScope.c(scope) && !toRecompose.contains(scope)) {
                                toRecompose.add(scope);
                                moved++;
                            } else if (moved > 0) {
                                Object[] items = pendingScopes.a;
                                items[i - moved] = items[i];
                            }
                        }
                        Object[] items = pendingScopes.a;
                        int newSize = count - moved;
                        // l0 is called over the range newSize to count, the tail left behind by
                        // the compaction, before c shrinks to newSize.
                        ArraysKt.fill(items, null, newSize, count);
                        pendingScopes.c = newSize;
                    }
                }
                // Applying happens only on a pass whose refill found nothing to recompose;
                // otherwise the loop recomposes again first.
                if (toRecompose.isEmpty()) {
                    try {
                        // q runs on toApply before each E call, and the while loop rechecks
                        // emptiness after every q. Each item E returns is handed to
                        // effectsCollector.j.
                        B0_2.q(toApply, recomposer);
                        while (!toApply.isEmpty()) {
                            Iterable applied = recomposer.E(toApply, applyScope);
                            for (Object item : applied) {
                                effectsCollector.j(item);
                            }
                            B0_2.q(toApply, recomposer);
                        }
                    } catch (Throwable th) {
                        // Same failure path as recomposition, except that no list is cleared here
                        // before returning.
                        recomposer.G(th, null);
                        B0_2.p(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                        return Unit.INSTANCE;
                    }
                }
            }
            // After the loop, a new snapshot is built from the current one: a z_2 when the current
            // one is a b_2, otherwise an A_2, with flags true and false in both cases.
            f_2 currentSnapshot = n_2.j();
            f_2 snapshot;
            if (currentSnapshot instanceof b_2) {
                snapshot = new z_2((b_2) currentSnapshot, null, null, true, false);
            } else {
                snapshot = new A_2(currentSnapshot, null, true, false);
            }
            try {
                // j() returns the snapshot that was current, and f_2.q restores it in the inner
                // finally. snapshot.c() in the outer finally runs after that restore on every
                // path, including the early error returns.
                f_2 previous = snapshot.j();
                try {
                    // Two passes: frameDispatcher.a is called for every removed scope before d()
                    // is called on any of them.
                    if (!removedList.isEmpty()) {
                        try {
                            int size = removedList.size();
                            for (int i = 0; i < size; i++) {
                                frameDispatcher.a((y_2) removedList.get(i));
                            }
                            int size2 = removedList.size();
                            for (int i = 0; i < size2; i++) {
                                ((y_2) removedList.get(i)).d();
                            }
                        } catch (Throwable th) {
                            try {
                                recomposer.G(th, null);
                                B0_2.p(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                            } finally {
                                // removedList is cleared on both the failure and the success path,
                                // so no removed scope carries into the next frame.
                                removedList.clear();
                            }
                            return Unit.INSTANCE;
                        }
                        removedList.clear();
                    }
                    if (effectsCollector.h()) {
                        try {
                            // frameDispatcher.i receives the whole collector before f() is called
                            // on each of its elements.
                            frameDispatcher.i(effectsCollector);
                            Object[] elements = effectsCollector.b;
                            long[] metadata = effectsCollector.a;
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
                                                ((y_2) elements[(group << 3) + k]).f();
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
                                recomposer.G(th, null);
                                B0_2.p(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                            } finally {
                                // b() is called on both paths, so collected effects never carry
                                // into the next frame.
                                effectsCollector.b();
                            }
                            return Unit.INSTANCE;
                        }
                        effectsCollector.b();
                    }
                    // Same metadata walk over the dispatcher's storage, calling g() on each
                    // occupied element, then b() on both paths.
                    if (frameDispatcher.h()) {
                        try {
                            Object[] elements = frameDispatcher.b;
                            long[] metadata = frameDispatcher.a;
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
                                                ((y_2) elements[(group << 3) + k]).g();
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
                                recomposer.G(th, null);
                                B0_2.p(recomposer, toRecompose, toApply, removedList, effectsCollector, frameDispatcher, applyScope, effectScope);
                            } finally {
                                frameDispatcher.b();
                            }
                            return Unit.INSTANCE;
                        }
                        frameDispatcher.b();
                    }
                } finally {
                    f_2.q(previous);
                }
            } finally {
                snapshot.c();
            }
            // v() runs under lock c only after the frame's snapshot has been restored and
            // disposed.
            synchronized (recomposer.c) {
                recomposer.v();
            }
            // m() is called on whichever snapshot is current once the frame's own snapshot is
            // gone.
            n_2.j().m();
            effectScope.b();
            applyScope.b();
            // A normal return leaves toRecompose, toApply and removedList empty and clears
            // recomposer.q.
            recomposer.q = null;
            return Unit.INSTANCE;
        } finally {
            // Closes the recompose trace section on every return, including the early error
            // returns inside.
            Trace.endSection();
        }
    }
}
