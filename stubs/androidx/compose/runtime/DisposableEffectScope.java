/* Stands in for androidx.compose.runtime.DisposableEffectScope. */
package androidx.compose.runtime;

public class DisposableEffectScope {
    public DisposableEffectScope() {
    }
}
