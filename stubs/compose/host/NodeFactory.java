/* Part of the Jetpack Compose stand-in: ComposeUiNode.Constructor — makes the layout node a node group emits;
 * the base of B0.B_2, bridge.node.NodeFactory and node.ConstructorFn. */
package compose.host;

public class NodeFactory {
    public NodeFactory() {
    }

    public UiNode create() {
        return new UiNode(UiNode.LAYOUT);
    }
}
