/* Stands in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent: one
 * entry of a text context menu, identified by its key. */
package androidx.compose.foundation.text.contextmenu.data;

public abstract class TextContextMenuComponent {
    public final Object key;

    public TextContextMenuComponent(Object key) {
        this.key = key;
    }
}
