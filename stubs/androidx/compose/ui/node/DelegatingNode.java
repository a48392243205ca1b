/* Stands in for androidx.compose.ui.node.DelegatingNode: a modifier node. */
package androidx.compose.ui.node;

import androidx.compose.ui.ModifierNode;

public abstract class DelegatingNode extends ModifierNode {
}
