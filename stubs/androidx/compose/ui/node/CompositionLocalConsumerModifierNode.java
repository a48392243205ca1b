/* Stands in for androidx.compose.ui.node.CompositionLocalConsumerModifierNode: a marker for nodes
 * that read composition locals. */
package androidx.compose.ui.node;

public interface CompositionLocalConsumerModifierNode {
}
