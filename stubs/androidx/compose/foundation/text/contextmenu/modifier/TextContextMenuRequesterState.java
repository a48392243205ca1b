// Stand-in for Compose foundation's text context menu requester state: whether its provider node is attached,
// the provider itself and the menu components offered for it.
package androidx.compose.foundation.text.contextmenu.modifier;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

import java.util.ArrayList;
import java.util.List;

public final class TextContextMenuRequesterState {
    public AttachState attachState = AttachState.Detached;
    public TextContextMenuDataProvider provider;
    public final List<Object> components = new ArrayList<>();
}
