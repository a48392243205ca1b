/* Stands in for Compose LayoutNode as seen by DepthSortedSet: attachment and depth. */
package node;

public interface DepthNode {
    boolean isAttached();

    int getDepth();
}
