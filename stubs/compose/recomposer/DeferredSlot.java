// Stand-in for Compose runtime mutableStateOf(value, policy): a state whose writes are dropped when
// the policy says the new value is equivalent to the old one.
package compose.recomposer;

public final class DeferredSlot {
    private final Dispatcher policy;
    private Object value;

    public DeferredSlot(Object value, Dispatcher policy) {
        this.value = value;
        this.policy = policy;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized void setValue(Object newValue) {
        if (!policy.equivalent(value, newValue)) {
            value = newValue;
        }
    }
}
