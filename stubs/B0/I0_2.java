/* Stands in for androidx.compose.ui.node.TraversableNode (R8 name). */
package B0;

public interface I0_2 {
}
