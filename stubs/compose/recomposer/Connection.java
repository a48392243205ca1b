// Stand-in for the CompositionContext return type of Controller.connect (Compose runtime).
package compose.recomposer;

public interface Connection {
}
