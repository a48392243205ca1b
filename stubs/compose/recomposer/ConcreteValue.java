// Stand-in for Compose runtime StaticValueHolder.
package compose.recomposer;

public final class ConcreteValue implements ResolvedValue {
    public final Object value;

    public ConcreteValue(Object value) {
        this.value = value;
    }

    @Override
    public Object readValue() {
        return value;
    }
}
