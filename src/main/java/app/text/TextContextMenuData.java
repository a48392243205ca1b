/*
 * Holds a list of context-menu components, with EMPTY built from an empty list. toString joins the
 * components with "\n\t" separators.
 */
package app.text;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY = new TextContextMenuData(CollectionsKt.emptyList());
    public final Object components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        return "TextContextMenuData(components=" + CollectionsKt.joinToString((List) this.components, "\n\t", "", "", -1, "...", null) + ")";
    }
}
