// Stand-in for Compose foundation TextContextMenuSeparator: the entry that starts a new menu group.
package app.text;

public final class SeparatorMenuEntry extends MenuEntry {
    public static final SeparatorMenuEntry INSTANCE = new SeparatorMenuEntry();

    private SeparatorMenuEntry() {
        super("TextContextMenuSeparator");
    }

    @Override
    public String toString() {
        return "TextContextMenuSeparator";
    }
}
