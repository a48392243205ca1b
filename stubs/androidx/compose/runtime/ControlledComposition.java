// Stand-in for Compose runtime ControlledComposition: a composition that the recomposer can recompose
// (recompose), whose changes it applies (applyChanges, then applyLateChanges, then changesApplied), and
// that records the state objects written during composition (recordWriteOf; the recomposer's write
// observer calls it) and tells whether it observes any of a set (observesAnyOf).
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import java.util.Set;

public class ControlledComposition implements Composition {
    /** The content to run again: a Function2 of (composer, changed). */
    public final Object content;
    public final compose.recomposer.Composer composer = new compose.recomposer.Composer();
    /** The state objects read in composition (observations); k the derived states among them. */
    public final MutableScatterSet observations = new MutableScatterSet();
    public final MutableScatterSet derivedStates = new MutableScatterSet();
    private final MutableScatterSet written = new MutableScatterSet();
    private int pendingChanges;
    private int applied;

    public ControlledComposition(Object content) {
        this.content = content;
    }

    /** Records that composition read a state object. */
    public void recordRead(Object state) {
        observations.add(state);
    }

    /** recordWriteOf */
    public void recordWriteOf(Object state) {
        written.add(state);
    }

    /** observesAnyOf */
    public boolean observesAnyOf(Set changed) {
        for (Object state : changed) {
            if (observations.contains(state)) {
                return true;
            }
        }
        return false;
    }

    /** Composes the content again; true when it produced changes to apply. */
    public boolean recompose() {
        composer.composeRoot(content);
        pendingChanges++;
        return true;
    }

    /** applyChanges */
    public void applyChanges() {
        applied += pendingChanges;
        pendingChanges = 0;
        composer.dispatchRememberObservers();
    }

    /** applyLateChanges */
    public void applyLateChanges() {
        composer.dispatchRememberObservers();
    }

    /** changesApplied */
    public void changesApplied() {
        written.clear();
    }

    public int appliedChanges() {
        return applied;
    }
}
