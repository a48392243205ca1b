/*
 * Holds a list of context-menu components, with EMPTY built from Packet.EMPTY. toString joins the
 * components with "\n\t" separators.
 */
package app.text;

import app.collect.Packet;
import app.strings.Joiner;

import java.util.List;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY = new TextContextMenuData(Packet.EMPTY);
    public final Object components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        return "TextContextMenuData(components=" + Joiner.join((List) this.components, "\n\t", null, 56) + ")";
    }
}
