// Stand-in for Compose ui ViewConfiguration: long-press and double-tap timeouts, touch slop.
package C0;

public class c1_2 {
    public final long longPressTimeoutMillis;
    public final long doubleTapTimeoutMillis;
    public final float touchSlop;

    public c1_2(long longPressTimeoutMillis, long doubleTapTimeoutMillis, float touchSlop) {
        this.longPressTimeoutMillis = longPressTimeoutMillis;
        this.doubleTapTimeoutMillis = doubleTapTimeoutMillis;
        this.touchSlop = touchSlop;
    }

    /** longPressTimeoutMillis */
    public long f() {
        return longPressTimeoutMillis;
    }
}
