/* Stands in for androidx.compose.foundation.ScrollingLayoutNode: the scroller state and whether it scrolls
 * vertically. */
package androidx.compose.foundation;


public final class ScrollingLayoutNode {
    public final ScrollState scrollerState;
    public final boolean isVertical;

    public ScrollingLayoutNode(ScrollState scrollState, boolean vertical) {
        this.scrollerState = scrollState;
        this.isVertical = vertical;
    }
}
