// Stand-in for Compose foundation's text context menu requester state (R8 name): whether its provider
// node is attached (c), the node itself (b_3) and the menu components offered for it.
package H;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

import java.util.ArrayList;
import java.util.List;

public final class q_2 {
    public app.bridge.AttachState c = app.bridge.AttachState.Detached;
    public TextContextMenuDataProvider b_3;
    public final List<Object> components = new ArrayList<>();
}
