// Stand-in for Compose runtime Recomposer under the names ContinuationLambda and compose.recomposer.
// ActionTask use: stateLock is the lock c, state the state flow u (updateState), closeCause the close
// cause, drain() runs the pending recomposition work once.
package compose.recomposer;

public class SessionController extends O.C0_2 {
    /** The state flow under its readable name. */
    public final class State {
        public boolean updateState(Object expect, Object update) {
            if (expect == null) {
                u.setValue(update);
                return true;
            }
            return u.compareAndSet(expect, update);
        }

        public Object getValue() {
            return u.getValue();
        }
    }

    public final Object stateLock = c;
    public final State state = new State();
    public Throwable closeCause;

    /** Runs one frame of pending work: recompose the invalidated compositions and apply their changes. */
    public void drain() {
        H();
        java.util.List<O.y_2> toApply = new java.util.ArrayList<>();
        synchronized (c) {
            for (int k = 0; k < i.c; k++) {
                toApply.add((O.y_2) i.a[k]);
            }
            i.g();
        }
        for (O.y_2 composition : toApply) {
            O.y_2 changed = F(composition, null);
            if (changed != null) {
                changed.d();
                changed.g();
            }
        }
        synchronized (c) {
            v();
        }
    }
}
