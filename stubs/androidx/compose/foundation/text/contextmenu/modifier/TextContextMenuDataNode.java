/* Stands in for androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataNode. */
package androidx.compose.foundation.text.contextmenu.modifier;

import androidx.compose.ui.node.TraversableNode;

public class TextContextMenuDataNode implements TraversableNode {
    public Object next;

    public TextContextMenuDataNode() {
    }
}
