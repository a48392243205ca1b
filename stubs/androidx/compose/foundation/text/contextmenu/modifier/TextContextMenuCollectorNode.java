/* Stands in for the text context menu modifier node that gathers its components (Compose foundation). */
package androidx.compose.foundation.text.contextmenu.modifier;

public class TextContextMenuCollectorNode {
    public TextContextMenuCollectorNode() {
    }
}
