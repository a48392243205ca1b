// Stand-in for Compose foundation TextContextMenuComponent: one entry of a text context menu,
// identified by its key.
package app.text;

public abstract class MenuEntry {
    public final Object key;

    public MenuEntry(Object key) {
        this.key = key;
    }
}
