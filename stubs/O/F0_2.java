/* Stands in for androidx.compose.runtime.ComposeNodeLifecycleCallback (R8 name). */
package O;

public interface F0_2 {
}
