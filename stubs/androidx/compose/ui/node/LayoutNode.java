/* Stands in for the Compose ui LayoutNode as DepthSortedSet sees it: attachment and depth. */
package androidx.compose.ui.node;

public interface LayoutNode {
    boolean isAttached();

    int getDepth();
}
