// Stand-in for Compose runtime DisposableEffectResult: what onDispose runs when the effect leaves.
package androidx.compose.runtime;

public interface DisposableEffectResult {
    void dispose();
}
