/* Stands in for androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt: currentValueOf. */
package androidx.compose.ui.node;

public final class CompositionLocalConsumerModifierNodeKt {
    private CompositionLocalConsumerModifierNodeKt() {
    }

    public static Object currentValueOf(Object node, Object local) {
        return local instanceof compose.host.Local ? ((compose.host.Local) local).defaultValue() : null;
    }
}
