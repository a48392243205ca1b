/* Stands in for Compose's DepthComparator: orders nodes by depth, then by identity. */
package node;

import java.util.Comparator;

public final class DepthOrder {
    public static final Comparator<DepthNode> COMPARATOR = (a, b) -> {
        int byDepth = Integer.compare(a.getDepth(), b.getDepth());
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private DepthOrder() {
    }
}
