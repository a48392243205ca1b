// Stand-in for Compose foundation TextContextMenuDataProvider (R8 name): the anchor rectangle f, the
// position t and the menu data i0 of a text context menu.
package F;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public interface e_2 {
    /** contextMenuAnchorBounds */
    Rect f(LayoutCoordinates coordinates);

    /** position */
    long t(LayoutCoordinates coordinates);

    /** data (a TextContextMenuData) */
    Object i0();
}
