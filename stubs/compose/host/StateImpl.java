/* Part of the Jetpack Compose stand-in: SnapshotMutableState with structural equality. Reading is plain; a write of
 * a different value asks every composition to run again (ComposeHost.invalidateAll). Carries every MutableState
 * name (compose.recomposer.StateHolder). */
package compose.host;

import compose.recomposer.StateHolder;

import java.util.Objects;

public class StateImpl implements StateHolder {
    private volatile Object value;

    public StateImpl(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        Object old = value;
        value = newValue;
        if (!Objects.equals(old, newValue)) {
            ComposeHost.invalidateAll();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
