// Stand-in for Compose runtime ComputedValueHolder: the value is computed from the local map on
// every read.
package compose.recomposer;

import kotlin.jvm.functions.Function1;

public class ConsumerValue implements ResolvedValue {
    public final Function1 compute;

    public ConsumerValue(Function1 compute) {
        this.compute = compute;
    }

    @Override
    public Object readValue() {
        return compute.invoke(null);
    }
}
