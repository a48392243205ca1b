// Stand-in for Compose runtime SlotWriter positioning (R8 name): groups as [start, end) ranges with parents;
// v = the current parent group's start, u = the current group end; M() skips to the parent's end, y(g) says
// whether group g holds a node, j() ends the parent group.
package O;

public class N0_2 {
    /** group start -> end (exclusive) */
    public final java.util.TreeMap<Integer, Integer> ends = new java.util.TreeMap<>();
    /** group start -> parent group start */
    public final java.util.HashMap<Integer, Integer> parents = new java.util.HashMap<>();
    public final java.util.HashSet<Integer> nodeGroups = new java.util.HashSet<>();
    public int v;
    public int u;
    public int current;

    /** skipToGroupEnd */
    public void M() {
        current = u;
    }

    /** isNode(group) */
    public boolean y(int group) {
        return nodeGroups.contains(group);
    }

    /** endGroup: the parent becomes the current group. */
    public void j() {
        Integer parent = parents.get(v);
        v = parent == null ? 0 : parent;
        Integer end = ends.get(v);
        u = end == null ? 0 : end;
    }
}
