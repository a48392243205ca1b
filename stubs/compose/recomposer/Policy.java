// Stand-in for the type of CompositionContext's default value (Compose runtime): a marker only.
package compose.recomposer;

public interface Policy {
}
