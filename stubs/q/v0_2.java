/* Stands in for androidx.compose.foundation.gestures.ScrollableContainerNode (R8 name): q = enabled. */
package q;

import androidx.compose.ui.node.TraversableNode;

public class v0_2 implements TraversableNode {
    public boolean q;

    public v0_2(boolean q) {
        this.q = q;
    }
}
