/*
 * Gives a runner slot lookups, a snapshot and per-slot size keys.
 */
package app.compose;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public interface HostScope {
    Rect resolve(LayoutCoordinates slot);

    app.text.TextContextMenuData getSnapshot();

    long getSizeKey(LayoutCoordinates slot);
}
