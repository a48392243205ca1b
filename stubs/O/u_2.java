/* Stands in for androidx.compose.runtime.Composition (R8 name); y_2 is the kind the stand-in has. */
package O;

public interface u_2 {
}
