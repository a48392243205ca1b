// Stand-in for Compose runtime ValueHolder: a CompositionLocal's current value.
package compose.recomposer;

public interface ResolvedValue {
    Object readValue();
}
