// Stand-in for Compose foundation's text context menu composables: the menu surface (a card), its
// rows and columns and the popup container, emitted as nodes of the Compose stand-in.
package androidx.compose.foundation.text.contextmenu.internal;

import compose.host.Policy;
import compose.host.UiNode;
import compose.recomposer.Composer;

public final class TextContextMenuComposables {
    private TextContextMenuComposables() {
    }

    static void container(int key, int kind, int policy, Object modifier, Object content, Object composer) {
        Composer c = (Composer) composer;
        c.startGroup(key);
        UiNode node = new UiNode(kind);
        if (kind == UiNode.LAYOUT) {
            node.policy = new Policy(policy, null, null);
        }
        node.modifier = modifier;
        c.emit(node);
        c.pushContainer(node);
        compose.host.Fn.call2(content, c, 6);
        c.popNode();
        c.end(false);
    }

    public static void menuSurface(Object modifier, Object content, Object composer, int changed) {
        container(-1700, UiNode.CARD, Policy.COLUMN, modifier, content, composer);
    }

    public static void menuRow(Object modifier, Object content, Object composer, int changed) {
        container(-1701, UiNode.LAYOUT, Policy.ROW, modifier, content, composer);
    }

    public static void menuColumn(Object modifier, Object content, Object composer, int changed) {
        container(-1702, UiNode.LAYOUT, Policy.COLUMN, modifier, content, composer);
    }

    public static void menuContainer(Object modifier, Object content, Object composer, int changed) {
        container(-1703, UiNode.LAYOUT, Policy.BOX, modifier, content, composer);
    }
}
