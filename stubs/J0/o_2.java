// Stand-in for Compose ui SemanticsNode: a node id and its bounds.
package J0;

public final class o_2 {
    public final int id;
    public final Y0.k_2 bounds;

    public o_2(int id, Y0.k_2 bounds) {
        this.id = id;
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        return "SemanticsNode(id=" + id + ", bounds=" + bounds + ")";
    }
}
