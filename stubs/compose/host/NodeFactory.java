/* Part of the Jetpack Compose stand-in: ComposeUiNode.Constructor (ComposeUiNodeCompanion.Constructor) — makes the
 * layout node a node group emits. */
package compose.host;

public class NodeFactory {
    public NodeFactory() {
    }

    public UiNode create() {
        return new UiNode(UiNode.LAYOUT);
    }
}
