// Stand-in for Compose runtime LazyValueHolder: computes the default value on first read.
package compose.recomposer;

import kotlin.jvm.functions.Function0;

public final class ValueStore implements ResolvedValue {
    private final Function0 factory;
    private boolean computed;
    private Object value;

    public ValueStore(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object readValue() {
        if (!computed) {
            value = factory.invoke();
            computed = true;
        }
        return value;
    }
}
