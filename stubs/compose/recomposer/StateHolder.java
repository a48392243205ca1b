/* Stands in for androidx.compose.runtime.MutableState (readable name); every state the stand-in makes is one. */
package compose.recomposer;

public interface StateHolder extends O.k0_2, runtime.MutableState {
}
