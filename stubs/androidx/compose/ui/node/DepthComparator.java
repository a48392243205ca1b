/* Stands in for the Compose ui DepthComparator: orders nodes by depth, then by identity. */
package androidx.compose.ui.node;

import java.util.Comparator;

public final class DepthComparator {
    public static final Comparator<LayoutNode> COMPARATOR = (a, b) -> {
        int byDepth = Integer.compare(a.getDepth(), b.getDepth());
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private DepthComparator() {
    }
}
