/* Stands in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator: the
 * entry that starts a new menu group. */
package androidx.compose.foundation.text.contextmenu.data;

public final class TextContextMenuSeparator extends TextContextMenuComponent {
    public static final TextContextMenuSeparator INSTANCE = new TextContextMenuSeparator();

    private TextContextMenuSeparator() {
        super("TextContextMenuSeparator");
    }

    @Override
    public String toString() {
        return "TextContextMenuSeparator";
    }
}
