/*
 * Gives UI elements a default owner mode of HotspotMode.DEFAULT.
 */
package app.state;

import app.ui.UiElement;

public interface SavedStateOwner extends UiElement {
    default HotspotMode getOwner() {
        return HotspotMode.DEFAULT;
    }
}
