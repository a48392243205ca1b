/* Stands in for androidx.compose.ui.Modifier.Node: isAttached; attach/detach call the node's
 * onAttach/onDetach hooks. */
package androidx.compose.ui;

public abstract class ModifierNode {
    public boolean isAttached;

    /** onAttach */
    public void onAttach() {
    }

    /** onDetach */
    public void onDetach() {
    }

    public final void attach() {
        if (!isAttached) {
            isAttached = true;
            onAttach();
        }
    }

    public final void detach() {
        if (isAttached) {
            onDetach();
            isAttached = false;
        }
    }
}
