// Stand-in for the companion Key object of a CoroutineContext element (SavedStateOwner.getOwner);
// not the app's hotspot setting (app.carplay.session.HotspotMode).
package app.state;

public final class ContextElementKey {
    public static final ContextElementKey DEFAULT = new ContextElementKey();

    private ContextElementKey() {
    }
}
