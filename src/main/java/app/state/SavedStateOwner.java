/*
 * Gives UI elements a default owner mode of HotspotMode.DEFAULT.
 */
package app.state;

import coroutines.ContextElement;

public interface SavedStateOwner extends ContextElement {
    default ContextElementKey getOwner() {
        return ContextElementKey.DEFAULT;
    }
}
