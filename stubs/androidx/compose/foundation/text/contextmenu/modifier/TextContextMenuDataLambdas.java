/*
 * Stand-in for the merged Function0 that gives BridgeNode its text context menu data (Compose foundation,
 * kind 3): the components its owner offers, as a TextContextMenuData.
 */
package androidx.compose.foundation.text.contextmenu.modifier;

import app.bridge.BridgeNode;
import app.text.TextContextMenuData;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class TextContextMenuDataLambdas implements Function0<Object> {
    public final int kind;
    public final BridgeNode node;

    public TextContextMenuDataLambdas(int kind, BridgeNode node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public Object invoke() {
        // Kind 3: a copy of the owner's components, so later changes do not alter this data.
        return new TextContextMenuData(new ArrayList<>(node.owner.components));
    }
}
