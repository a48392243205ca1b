/* Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (ScreenContent's names); the same setters as
 * B0.f_2. */
package app.carplay.bridge.node;


public final class ComposeNodes {
    public static final NodeFactory factory = new NodeFactory();
    public static final compose.host.NodeSetter setMeasurePolicy = B0.f_2.e;
    public static final compose.host.NodeSetter setLocalMap = B0.f_2.d;
    public static final compose.host.NodeSetter setCompositeHash = B0.f_2.f;
    public static final compose.host.NodeSetter initNode = B0.f_2.g;
    public static final compose.host.NodeSetter setModifier = B0.f_2.c;

    private ComposeNodes() {
    }
}
