/* Stands in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession: closes
 * the open text context menu. */
package androidx.compose.foundation.text.contextmenu.data;

public interface TextContextMenuSession {
    void close();
}
