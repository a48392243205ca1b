/* Stands in for androidx.compose.runtime.MutableState (another R8 name; the same state). */
package O;

public interface k0_2 extends a0_2 {
}
