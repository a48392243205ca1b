/* Stands in for androidx.compose.runtime.Composition; ControlledComposition is the kind the stand-in has. */
package androidx.compose.runtime;

public interface Composition {
}
