/* Stands in for Compose DepthSortedSet: a TreeSet of nodes ordered by depth. */
package node;

import java.util.Comparator;
import java.util.TreeSet;

public final class DepthSortedSet {
    private final TreeSet<DepthNode> set;

    public DepthSortedSet(Comparator<DepthNode> comparator) {
        this.set = new TreeSet<>(comparator);
    }

    public void add(DepthNode node) {
        this.set.add(node);
    }

    public boolean remove(DepthNode node) {
        return this.set.remove(node);
    }

    @Override
    public String toString() {
        return this.set.toString();
    }
}
