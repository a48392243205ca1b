/* Stands in for a ComposeUiNode init callback (R8 name); i(node) runs it. */
package B0;

public class d_2 extends compose.host.NodeSetter {
    public d_2(int what) {
        super(what);
    }

    public Object i(Object node) {
        if (node instanceof compose.host.UiNode) {
            apply((compose.host.UiNode) node, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
