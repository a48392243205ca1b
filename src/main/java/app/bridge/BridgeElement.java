/*
 * Carries an owner and three state objects. create() builds a fresh BridgeNode from them, and update()
 * moves an existing BridgeNode onto this element's owner and values. Equality compares all four
 * references by identity, so a new element holding the same objects counts as equal.
 */
package app.bridge;

import androidx.compose.foundation.text.ComputeContentBoundsLambda;
import androidx.compose.foundation.text.ContextMenuLayoutState;
import androidx.compose.foundation.text.ContextMenuTextState;
import androidx.compose.foundation.text.contextmenu.modifier.AttachState;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuRequesterState;
import androidx.compose.ui.ModifierNode;
import androidx.compose.ui.node.ModifierNodeElement;

final class BridgeElement extends ModifierNodeElement {
    public final TextContextMenuRequesterState owner;
    public final ContextMenuTextState textState;
    public final ContextMenuLayoutState layoutState;
    public final ComputeContentBoundsLambda computeBounds;

    public BridgeElement(TextContextMenuRequesterState owner, ContextMenuTextState textState, ContextMenuLayoutState layoutState, ComputeContentBoundsLambda computeBounds) {
        this.owner = owner;
        this.textState = textState;
        this.layoutState = layoutState;
        this.computeBounds = computeBounds;
    }

    @Override
    public ModifierNode create() {
        return new BridgeNode(owner, textState, layoutState, computeBounds);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BridgeElement)) return false;
        BridgeElement that = (BridgeElement) other;
        return this.owner == that.owner
                && this.textState == that.textState
                && this.layoutState == that.layoutState
                && this.computeBounds == that.computeBounds;
    }

    @Override
    public void update(ModifierNode other) {
        BridgeNode node = (BridgeNode) other;
        // The old owner's provider is cleared first, so the previous owner no longer points at a node
        // that now serves another owner. The new owner is then linked, and its attachState is set from
        // the node's isAttached flag.
        node.owner.provider = null;
        node.owner = owner;
        owner.provider = node;
        owner.attachState = node.isAttached ? AttachState.Attached : AttachState.Detached;
        node.inputState = textState;
        node.outputState = layoutState;
        node.selectionState = computeBounds;
    }

    @Override
    public int hashCode() {
        int hash = owner.hashCode() * 31;
        hash = (hash + textState.hashCode()) * 31;
        hash = (hash + layoutState.hashCode()) * 31;
        return hash + computeBounds.hashCode();
    }
}
