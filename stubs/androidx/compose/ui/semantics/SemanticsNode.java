/* Stands in for androidx.compose.ui.semantics.SemanticsNode: a node id and its bounds. */
package androidx.compose.ui.semantics;

import androidx.compose.ui.unit.IntRect;

public final class SemanticsNode {
    public final int id;
    public final IntRect bounds;

    public SemanticsNode(int id, IntRect bounds) {
        this.id = id;
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        return "SemanticsNode(id=" + id + ", bounds=" + bounds + ")";
    }
}
