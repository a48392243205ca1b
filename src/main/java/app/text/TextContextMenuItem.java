/*
 * Menu entry that pairs its key with a label, a leading icon int and a Function1 action. toString
 * prints the key, the quoted label and the icon, and closes the text with ')'.
 */
package app.text;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent;
import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends TextContextMenuComponent {
    public final String label;
    public final int leadingIcon;
    public final Function1 action;

    public TextContextMenuItem(Object key, String label, int leadingIcon, Function1 action) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.action = action;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuItem(key=");
        sb.append(this.key);
        sb.append(", label=\"");
        sb.append(this.label);
        sb.append("\", leadingIcon=");
        return sb.append(this.leadingIcon).append(')').toString();
    }
}
