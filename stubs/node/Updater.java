/* Stands in for the ComposeUiNode init callback (ConnectionModeContent / CarPlayStatusContent name). */
package node;

public class Updater extends compose.host.NodeSetter {
    public Updater(int what) {
        super(what);
    }
}
