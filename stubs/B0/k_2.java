/* Stands in for androidx.compose.ui.node.CompositionLocalConsumerModifierNode statics (R8 name): h = currentValueOf. */
package B0;

public final class k_2 {
    private k_2() {
    }

    public static Object h(Object node, Object local) {
        return local instanceof compose.host.Local ? ((compose.host.Local) local).defaultValue() : null;
    }
}
