/* Stands in for ComposeUiNode.Constructor (ScreenContent's name). */
package app.carplay.bridge.node;


public class NodeFactory extends compose.host.NodeFactory {
    public NodeFactory() {
    }
}
