// Stand-in for a Compose DisposableEffectResult with nothing to undo but its own disposal.
package app.viewmodel;

public final class Marker implements app.support.Disposable {
    public boolean disposed;

    @Override
    public void dispose() {
        disposed = true;
    }
}
