/* Stands in for androidx.compose.runtime.DisposableEffectScope (R8 name). */
package O;

public class I_2 {
    public I_2() {
    }
}
