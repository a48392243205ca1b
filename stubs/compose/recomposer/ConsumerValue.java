// Stand-in for Compose runtime ComputedValueHolder: the value is computed from the local map on
// every read.
package compose.recomposer;

public class ConsumerValue implements ResolvedValue {
    public final k2.c_2 compute;

    public ConsumerValue(k2.c_2 compute) {
        this.compute = compute;
    }

    @Override
    public Object readValue() {
        return compute.i(null);
    }
}
