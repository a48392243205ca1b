// Stand-in for Compose runtime SlotWriter positioning: groups as [start, end) ranges with parents;
// parent = the current parent group's start, currentGroupEnd = the current group end; skipToGroupEnd(),
// isNode(g) says whether group g holds a node, endGroup() ends the parent group.
package androidx.compose.runtime;

public class SlotWriter {
    /** group start -> end (exclusive) */
    public final java.util.TreeMap<Integer, Integer> ends = new java.util.TreeMap<>();
    /** group start -> parent group start */
    public final java.util.HashMap<Integer, Integer> parents = new java.util.HashMap<>();
    public final java.util.HashSet<Integer> nodeGroups = new java.util.HashSet<>();
    public int parent;
    public int currentGroupEnd;
    public int current;

    /** skipToGroupEnd */
    public void skipToGroupEnd() {
        current = currentGroupEnd;
    }

    /** isNode(group) */
    public boolean isNode(int group) {
        return nodeGroups.contains(group);
    }

    /** endGroup: the parent becomes the current group. */
    public void endGroup() {
        Integer parent = parents.get(this.parent);
        this.parent = parent == null ? 0 : parent;
        Integer end = ends.get(this.parent);
        currentGroupEnd = end == null ? 0 : end;
    }
}
