/* Stands in for androidx.compose.ui.node.ComposeUiNode.Companion: Constructor, SetModifier,
 * SetResolvedCompositionLocals, SetMeasurePolicy, SetCompositeKeyHash and
 * ApplyOnDeactivatedNodeAssertion. */
package androidx.compose.ui.node;

import compose.host.NodeFactory;
import compose.host.NodeSetter;

public final class ComposeUiNodeCompanion {
    public static final NodeFactory Constructor = new NodeFactory();
    public static final NodeSetter SetModifier = new NodeSetter(NodeSetter.MODIFIER);
    public static final NodeSetter SetResolvedCompositionLocals = new NodeSetter(NodeSetter.LOCALS);
    public static final NodeSetter SetMeasurePolicy = new NodeSetter(NodeSetter.MEASURE_POLICY);
    public static final NodeSetter SetCompositeKeyHash = new NodeSetter(NodeSetter.KEY_HASH);
    public static final NodeCallback ApplyOnDeactivatedNodeAssertion = new NodeCallback(NodeSetter.INIT);

    private ComposeUiNodeCompanion() {
    }
}
