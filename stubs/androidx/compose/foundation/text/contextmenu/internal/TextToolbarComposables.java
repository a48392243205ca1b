// Stand-in for Compose foundation's text toolbar row composable, emitted as a row node of the Compose
// stand-in.
package androidx.compose.foundation.text.contextmenu.internal;

public final class TextToolbarComposables {
    private TextToolbarComposables() {
    }

    public static void toolbarRow(Object modifier, Object content, Object composer, int changed) {
        TextContextMenuComposables.container(-1710, compose.host.UiNode.LAYOUT, compose.host.Policy.ROW, modifier, content, composer);
    }
}
