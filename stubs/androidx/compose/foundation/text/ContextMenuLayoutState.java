// Stand-in for the text field's layout state handed to a Compose foundation text context menu node: the
// laid-out text and its coordinates.
package androidx.compose.foundation.text;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;

public final class ContextMenuLayoutState {
    public TextLayoutResult layout;
    public LayoutCoordinates coordinates;
}
