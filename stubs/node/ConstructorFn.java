/* Stands in for ComposeUiNode.Constructor (ConnectionModeContent / CarPlayStatusContent name). */
package node;

public class ConstructorFn extends compose.host.NodeFactory {
    public ConstructorFn() {
    }
}
