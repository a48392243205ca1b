/* Stands in for androidx.compose.runtime.RememberObserver (R8 name). */
package O;

public interface j_2 {
}
