// Stand-in for Compose runtime LazyValueHolder: computes the default value on first read.
package compose.recomposer;

public final class ValueStore implements O.f1 {
    private final k2.a_2 factory;
    private boolean computed;
    private Object value;

    public ValueStore(k2.a_2 factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object readValue() {
        if (!computed) {
            value = factory.a();
            computed = true;
        }
        return value;
    }
}
