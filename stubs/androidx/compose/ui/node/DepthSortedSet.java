/* Stands in for the Compose ui DepthSortedSet: a TreeSet of nodes ordered by depth. */
package androidx.compose.ui.node;

import java.util.Comparator;
import java.util.TreeSet;

public final class DepthSortedSet {
    private final TreeSet<LayoutNode> set;

    public DepthSortedSet(Comparator<LayoutNode> comparator) {
        this.set = new TreeSet<>(comparator);
    }

    public void add(LayoutNode node) {
        this.set.add(node);
    }

    public boolean remove(LayoutNode node) {
        return this.set.remove(node);
    }

    @Override
    public String toString() {
        return this.set.toString();
    }
}
