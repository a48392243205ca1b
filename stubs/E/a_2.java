/* Stands in for androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataNode (R8 name): q = next. */
package E;

import androidx.compose.ui.node.TraversableNode;

public class a_2 implements TraversableNode {
    public Object q;

    public a_2() {
    }
}
