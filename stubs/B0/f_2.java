/* Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (R8 name): b Constructor, c SetModifier,
 * d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash, g the init callback. */
package B0;

public final class f_2 {
    public static final B_2 b = new B_2();
    public static final e_2 c = new e_2(compose.host.NodeSetter.MODIFIER);
    public static final e_2 d = new e_2(compose.host.NodeSetter.LOCALS);
    public static final e_2 e = new e_2(compose.host.NodeSetter.MEASURE_POLICY);
    public static final e_2 f = new e_2(compose.host.NodeSetter.KEY_HASH);
    public static final d_2 g = new d_2(compose.host.NodeSetter.INIT);

    private f_2() {
    }
}
