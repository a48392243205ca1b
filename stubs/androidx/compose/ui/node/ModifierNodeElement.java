/* Stands in for androidx.compose.ui.node.ModifierNodeElement: create() makes the node, update(node)
 * updates an existing one; createOrUpdate applies the element to a previous node or makes a new one. */
package androidx.compose.ui.node;

import androidx.compose.ui.ModifierNode;

public abstract class ModifierNodeElement {
    /** create */
    public abstract ModifierNode create();

    /** update */
    public abstract void update(ModifierNode node);

    /** The node for this element: the previous one updated, or a fresh one when there is none. */
    public final ModifierNode createOrUpdate(ModifierNode previous) {
        if (previous == null) {
            return create();
        }
        update(previous);
        return previous;
    }
}
