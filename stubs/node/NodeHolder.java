/* Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (ConnectionModeContent / CarPlayStatusContent names). */
package node;

public final class NodeHolder {
    public static final ConstructorFn constructor = new ConstructorFn();
    public static final Setter setMeasurePolicy = new Setter(compose.host.NodeSetter.MEASURE_POLICY);
    public static final Setter setLocalMap = new Setter(compose.host.NodeSetter.LOCALS);
    public static final Setter setKeyHash = new Setter(compose.host.NodeSetter.KEY_HASH);
    public static final Updater applyKeyHash = new Updater(compose.host.NodeSetter.INIT);
    public static final Setter setModifier = new Setter(compose.host.NodeSetter.MODIFIER);

    private NodeHolder() {
    }
}
