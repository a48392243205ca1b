/* Stands in for the ComposeUiNode callback ApplyOnDeactivatedNodeAssertion: a node setter that is
 * also invoked on a node. */
package androidx.compose.ui.node;

public class NodeCallback extends compose.host.NodeSetter {
    public NodeCallback(int what) {
        super(what);
    }

    public Object invoke(Object node) {
        if (node instanceof compose.host.UiNode) {
            apply((compose.host.UiNode) node, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
