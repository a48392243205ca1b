// Stand-in for Compose runtime DisposableEffectResult: what onDispose runs when the effect leaves.
package app.support;

public interface Disposable {
    void dispose();
}
