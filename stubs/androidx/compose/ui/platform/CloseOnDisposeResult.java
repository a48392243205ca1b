/* Stands in for merged DisposableEffectResults: kind 2 / 4 dispose (close) the captured target. */
package androidx.compose.ui.platform;

public final class CloseOnDisposeResult {
    public final int kind;
    public final Object target;

    public CloseOnDisposeResult(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** dispose() */
    public void dispose() {
        if (target instanceof java.io.Closeable) {
            try {
                ((java.io.Closeable) target).close();
            } catch (java.io.IOException ignored) {
                // nothing to release
            }
        }
    }
}
