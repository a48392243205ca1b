/* Stands in for Compose's fixed-value state (ImmutableBool): always holds the given value. */
package state;

public final class ImmediateState implements runtime.ReadableState {
    public final boolean value;

    public ImmediateState(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
