// Stand-in for the text field's layout state handed to a Compose foundation text context menu node
// (R8 name): the laid-out text and its coordinates.
package J;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;

public final class e0_2 {
    public TextLayoutResult layout;
    public LayoutCoordinates coordinates;
}
