/* Part of the Jetpack Compose stand-in: the ComposeUiNode setters (SetMeasurePolicy, SetModifier,
 * SetResolvedCompositionLocals, SetCompositeKeyHash) and the init callback, applied to the current node. */
package compose.host;

public class NodeSetter {
    public static final int MEASURE_POLICY = 0, MODIFIER = 1, LOCALS = 2, KEY_HASH = 3, INIT = 4;

    public final int what;

    public NodeSetter(int what) {
        this.what = what;
    }

    public void apply(UiNode node, Object value) {
        switch (what) {
            case MEASURE_POLICY:
                if (value instanceof Policy) {
                    node.policy = (Policy) value;
                }
                break;
            case MODIFIER:
                node.modifier = value;
                break;
            default:
                // Locals, key hash and init carry nothing the views need.
                break;
        }
    }
}
