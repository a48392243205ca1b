/* Stands in for androidx.compose.foundation.gestures.ScrollableContainerNode. */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.node.TraversableNode;

public class ScrollableContainerNode implements TraversableNode {
    public boolean enabled;

    public ScrollableContainerNode(boolean q) {
        this.enabled = q;
    }
}
