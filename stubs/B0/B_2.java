/* Stands in for androidx.compose.ui.node.ComposeUiNode.Constructor (R8 name). */
package B0;

public class B_2 extends compose.host.NodeFactory {
    public B_2() {
    }
}
