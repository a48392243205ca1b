/* Stands in for androidx.compose.foundation.ScrollingLayoutNode (R8 name): q_3 the scroll state, r whether it scrolls vertically. */
package o;

public final class r0_2 {
    public final t0_2 q_3;
    public final boolean r;

    public r0_2(t0_2 scrollState, boolean vertical) {
        this.q_3 = scrollState;
        this.r = vertical;
    }
}
