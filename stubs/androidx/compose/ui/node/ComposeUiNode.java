/* Stands in for androidx.compose.ui.node.ComposeUiNode: Companion. */
package androidx.compose.ui.node;

public final class ComposeUiNode {
    public static final ComposeUiNode Companion = new ComposeUiNode();

    private ComposeUiNode() {
    }
}
