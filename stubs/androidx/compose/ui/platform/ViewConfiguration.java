// Stand-in for Compose ui ViewConfiguration: long-press and double-tap timeouts, touch slop.
package androidx.compose.ui.platform;

public class ViewConfiguration {
    public final long longPressTimeoutMillis;
    public final long doubleTapTimeoutMillis;
    public final float touchSlop;

    public ViewConfiguration(long longPressTimeoutMillis, long doubleTapTimeoutMillis, float touchSlop) {
        this.longPressTimeoutMillis = longPressTimeoutMillis;
        this.doubleTapTimeoutMillis = doubleTapTimeoutMillis;
        this.touchSlop = touchSlop;
    }

    /** longPressTimeoutMillis */
    public long getLongPressTimeoutMillis() {
        return longPressTimeoutMillis;
    }
}
