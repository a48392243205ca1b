// Stand-in for a CompositionContext-internal parameter type of Controller.connect (Compose runtime).
package ui;

public interface UiState {
}
