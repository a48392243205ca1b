// Stand-in for a Compose DisposableEffectResult with nothing to undo but its own disposal.
package app.viewmodel;

import androidx.compose.runtime.DisposableEffectResult;

public final class Marker implements DisposableEffectResult {
    public boolean disposed;

    @Override
    public void dispose() {
        disposed = true;
    }
}
