// Stand-in for Compose foundation's text toolbar row composable, emitted as a row node of the Compose
// stand-in.
package app.galdalio;

public final class ToolbarComposables {
    private ToolbarComposables() {
    }

    public static void toolbarRow(Object modifier, Object content, Object composer, int changed) {
        MenuComposables.container(-1710, compose.host.UiNode.LAYOUT, compose.host.Policy.ROW, modifier, content, composer);
    }
}
