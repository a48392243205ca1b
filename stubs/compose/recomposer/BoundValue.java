// Stand-in for Compose runtime DynamicValueHolder: a CompositionLocal value backed by a state.
package compose.recomposer;

public final class BoundValue implements ResolvedValue {
    public final DeferredSlot state;

    public BoundValue(DeferredSlot state) {
        this.state = state;
    }

    @Override
    public Object readValue() {
        return state.getValue();
    }
}
