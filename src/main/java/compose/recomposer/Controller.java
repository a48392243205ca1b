/*
 * Abstract base for controllers that an Owner coordinator starts, stops, attaches and releases.
 * Subclasses report status flags, a start time and a Request. The event, update, reset and detach
 * hooks do nothing unless a subclass overrides them.
 */
package compose.recomposer;

import androidx.compose.runtime.MovableContentStateReference;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public abstract class Controller {

    public abstract CoroutineContext getBinding();
    public abstract boolean isEnabled();
    public abstract void release(Owner coordinator);
    public abstract ScheduledRetry open(OpenRequest request);
    public abstract void setPeers(Set peers);
    public void onEvent(Composer composer) {
        // No operation
    }
    public abstract void stop(Owner coordinator);
    public abstract Connection connect(MovableContentStateReference state);
    public void onReset() {
        // No operation
    }
    public void onUpdate(Composer composer) {
        // No operation
    }
    public abstract void start(Owner coordinator);
    public abstract boolean isSettled();
    public abstract boolean isRegistered();
    public abstract boolean isCommitted();
    public abstract long getStarted();
    public abstract Request getRequest();
    /**
     * Unless a subclass overrides it, this returns the shared StructuralEqualityPolicy instance held by
     * Defaults.
     */
    public Policy getDefaultPolicy() {
        return Defaults.DEFAULT_POLICY;
    }
    public void detach() {
        // No operation
    }
    public abstract void attach(Owner coordinator, Function2 control);
}
