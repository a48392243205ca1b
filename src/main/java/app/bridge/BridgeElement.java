/*
 * Carries an owner and three state objects. e() builds a fresh BridgeNode from them, and f() moves
 * an existing BridgeNode onto this element's owner and values. Equality compares all four
 * references by identity, so a new element holding the same objects counts as equal.
 */
package app.bridge;

import H.q_2;

import J.d0_2;
import J.e0_2;
import androidx.compose.ui.ModifierNode;
import androidx.compose.ui.node.ModifierNodeElement;

final class BridgeElement extends ModifierNodeElement {
    public final q_2 owner;
    public final d0_2 input;
    public final e0_2 output;
    public final J.b0_2 extra;

    public BridgeElement(q_2 owner, d0_2 input, e0_2 output, J.b0_2 extra) {
        this.owner = owner;
        this.input = input;
        this.output = output;
        this.extra = extra;
    }

    @Override
    public ModifierNode create() {
        return new BridgeNode(owner, input, output, extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BridgeElement)) return false;
        BridgeElement that = (BridgeElement) other;
        return this.owner == that.owner
                && this.input == that.input
                && this.output == that.output
                && this.extra == that.extra;
    }

    @Override
    public void update(ModifierNode other) {
        BridgeNode node = (BridgeNode) other;
        // The old owner's b_3 is cleared first, so the previous owner no longer points at a node
        // that now serves another owner. The new owner is then linked, and its c is set from the
        // node's p flag.
        node.owner.b_3 = null;
        node.owner = owner;
        owner.b_3 = node;
        owner.c = node.isAttached ? AttachState.Attached : AttachState.Detached;
        node.inputState = input;
        node.outputState = output;
        node.selectionState = extra;
    }

    @Override
    public int hashCode() {
        int hash = owner.hashCode() * 31;
        hash = (hash + input.hashCode()) * 31;
        hash = (hash + output.hashCode()) * 31;
        return hash + extra.hashCode();
    }
}
