// Stand-in for Compose runtime ControlledComposition as CompositionContext's parameter type.
package compose.recomposer;

public interface Owner {
}
