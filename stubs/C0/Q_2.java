/* Stands in for an R8-merged DisposableEffectResult (R8 name): kind 2 / 4 dispose the captured target. */
package C0;

public final class Q_2 {
    public final int kind;
    public final Object target;

    public Q_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** dispose() */
    public void a() {
        if (target instanceof java.io.Closeable) {
            try {
                ((java.io.Closeable) target).close();
            } catch (java.io.IOException ignored) {
                // nothing to release
            }
        }
    }
}
