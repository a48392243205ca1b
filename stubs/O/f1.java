// Stand-in for Compose runtime ValueHolder (R8 name), the same thing as compose.recomposer.ResolvedValue.
package O;

public interface f1 extends compose.recomposer.ResolvedValue {
}
