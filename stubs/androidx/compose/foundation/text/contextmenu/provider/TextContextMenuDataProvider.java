// Stand-in for Compose foundation TextContextMenuDataProvider: the anchor rectangle, the position and
// the menu data of a text context menu.
package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public interface TextContextMenuDataProvider {
    /** contextMenuAnchorBounds */
    Rect contextMenuAnchorBounds(LayoutCoordinates coordinates);

    /** position */
    long position(LayoutCoordinates coordinates);

    /** data (a TextContextMenuData) */
    Object data();
}
