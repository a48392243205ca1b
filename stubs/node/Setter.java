/* Stands in for a ComposeUiNode setter (ConnectionModeContent / CarPlayStatusContent name). */
package node;

public class Setter extends compose.host.NodeSetter {
    public Setter(int what) {
        super(what);
    }
}
