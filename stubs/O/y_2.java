// Stand-in for Compose runtime ControlledComposition (R8 name): a composition that the recomposer can
// recompose (recompose), whose changes it applies (d, then f for late changes, then g), and that records
// the state objects written during composition (y) and tells whether it observes any of a set (v).
package O;

import java.util.Set;

public class y_2 implements u_2 {
    /** The content to run again: a Function2 of (composer, changed). */
    public final Object content;
    public final compose.recomposer.Composer composer = new compose.recomposer.Composer();
    /** The state objects read in composition (observations); k the derived states among them. */
    public final j.I_2 g = new j.I_2();
    public final j.I_2 k = new j.I_2();
    private final j.I_2 written = new j.I_2();
    private int pendingChanges;
    private int applied;

    public y_2(Object content) {
        this.content = content;
    }

    /** Records that composition read a state object. */
    public void recordRead(Object state) {
        g.a(state);
    }

    /** recordWriteOf */
    public void y(Object state) {
        written.a(state);
    }

    /** observesAnyOf */
    public boolean v(Set changed) {
        for (Object state : changed) {
            if (g.c(state)) {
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
    public void d() {
        applied += pendingChanges;
        pendingChanges = 0;
        composer.dispatchRememberObservers();
    }

    /** applyLateChanges */
    public void f() {
        composer.dispatchRememberObservers();
    }

    /** changesApplied */
    public void g() {
        written.b();
    }

    public int appliedChanges() {
        return applied;
    }
}
